package app.accessibility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Package, page and view tables the skip engines consult. */
public class AppLists {
    public static final String lineSeparator = System.lineSeparator();

    /** Video apps whose splash ads need the longer 12 s window. */
    public static final Set<String> videoPackagesB = new HashSet<>(Set.of(
            "com.youku.phone", "com.qiyi.video", "com.tencent.qqlive", "tv.danmaku.bili"));
    public static final Set<String> marketPackages = new HashSet<>(Set.of(
            "com.xiaomi.market", "com.huawei.appmarket", "com.tencent.android.qqdownloader"));
    public static final Set<String> webActivities = new HashSet<>(Set.of(
            "com.xiaomi.market.ui.AppDetailActivityInner", "com.huawei.appmarket.service.webview.WebViewActivity"));
    public static final Set<String> duitangPackages = new HashSet<>(Set.of("com.duitang.main"));
    /** Packages whose windows are never clicked: the system, settings, dialer, this app. */
    public static final Set<String> coreSystemPackages = new HashSet<>(Set.of(
            "android", "com.android.systemui", "com.android.settings", "com.android.phone",
            "com.android.dialer", "com.android.packageinstaller", "com.ixbevan.star.wars"));
    /** Apps with full-screen overlays, where a node needs text or an id to be clicked. */
    public static final Set<String> overlayPackages = new HashSet<>(Set.of("com.ss.android.ugc.aweme"));
    /** Apps whose wide skip label is tapped at its right side. */
    public static final Set<String> cloudTiebaPackages = new HashSet<>(Set.of("com.baidu.tieba"));
    public static final Set<String> weiboPackages = new HashSet<>(Set.of("com.sina.weibo"));
    /** Page of a weibo package -> view class tapped there. */
    public static final Map<String, String> imageViewTargets = new HashMap<>(Map.of(
            "com.sina.weibo.feed.DetailWeiboActivity", "android.widget.ImageView"));
    /** Apps whose splash view is taken at once when one or two nodes match. */
    public static final Set<String> backgroundPackages = new HashSet<>(Set.of("com.kugou.android", "com.qq.qcloud"));
    /** Launchers and system apps that AppExtTask never clicks in. */
    public static final Set<String> systemPackages = new HashSet<>(Set.of(
            "android", "com.android.systemui", "com.android.settings", "com.android.launcher3"));
    public static final Set<String> bottomSheetDialogs = new HashSet<>(Set.of(
            "com.google.android.material.bottomsheet.BottomSheetDialog"));
    /** "pkg/page" dialogs that are not upgrade dialogs. */
    public static final Set<String> dialogActivityTargets = new HashSet<>();
    /** Page -> close text, ":id/" view id or ACTION_BACK for its upgrade dialog. */
    public static final Map<String, String> dialogCloseTexts = new HashMap<>();
    /** Package -> close text, view id or ACTION_BACK for its upgrade dialog. */
    public static final Map<String, String> taobaoCloseIds = new HashMap<>(Map.of(
            "com.taobao.taobao", "com.taobao.taobao:id/update_button_cancel"));
    /** Web content classes a step may name as its widget (wv). */
    public static final Set<String> widgetClassNames = new HashSet<>(Set.of(
            "android.webkit.WebView", "android.widget.Image", "android.view.View"));
    /** Bare view ids that are never clicked. */
    static final Set<String> ignoredViewIds = new HashSet<>(Set.of("close_btn_notification", "action_bar_root"));

    public static boolean isListedPackage(String viewId) {
        return viewId != null && ignoredViewIds.contains(viewId);
    }
}
