/*
 * Watches the current window for a known ad close or skip control and clicks it once. findRule
 * picks a StepConfig from the adRules table by package and page, and run then polls the
 * accessibility tree every 50 ms using the inherited task's activityName, nodeText and flags. A
 * candidate node must match the task's text, view ID, ad-like or skip checks and must not hit the
 * page's exception rule. After one click it clears the controller's record, logs the action and
 * stops. The loop also ends on timeout or once the root node fails the package check.
 */
package app.skip.engine;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.SkipController;
import app.common.FeatureFlag;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.model.StepConfig;
import me.app.skip.utils.NodeFinder;
import text.StringUtils;

public class AdDialogTask extends AutoSkipTask {

    /**
     * Keys take one of two forms: "package/page" for a rule tied to a single app, or a bare page
     * or class name that applies to any package. findRule tries the first form before the second.
     * Each StepConfig carries the widget class, or several joined by ';', followed by two
     * identifier strings, and some entries pass further numeric arguments.
     */
    private static final Map<String, StepConfig> adRules = new HashMap<String, StepConfig>() {{
        put("pro.dxys.ad.AdSdkDF2", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_single_close", ""));
        put("com.jubaotaige.jubaotaigeapp/pro.dxys.ad.AdSdkDF2", new StepConfig(0, 0, 0, "android.view.View", "", "v_jump"));
        put("com.ifttt.ifttt/pro.dxys.ad.AdSdkDF2", new StepConfig(0, 0, 0, "android.view.View", "", "v_jump"));
        put("com.bykv.vk.openvk.core.activity.base.TTFsEpVkActivity", new StepConfig(0, 0, 0, "android.widget.Image", "", "", 1));
        put("com.kwad.sdk.d.b", new StepConfig(0, 0, 0, "android.view.View", "", ""));
        put("com.kwad.components.ad.b.c", new StepConfig(0, 0, 0, "android.widget.TextView", "", ""));
        put("com.feiyu/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.jindiankeji.hualianpartner/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.wanmeikk.app/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.bytedance.sdk.openadsdk.core.x", new StepConfig(0, 0, 0, "android.widget.ImageView", "", "tt_insert_dislike_icon_img"));
        put("com.snda.wifilocating/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
        put("com.matil.scaner/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.widget.Image", "", ""));
        put("com.blueocean.musicplayer/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.view.View", "", ""));
        put("com.lapian.screenstream/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.view.View", "", ""));
        put("muguayuedu.xsapps.cn/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.widget.RelativeLayout", "", "tt_video_ad_close_layout", 3000L, 9000L, 1));
        put("com.wifi.key/com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.widget.Image", "", "", 500L, 3000L, 1));
        put("com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity", new StepConfig(0, 0, 0, "android.widget.Image", "", ""));
        put("com.fighter.loader.view.InteractTemplateAdDialog", new StepConfig(0, 0, 0, "android.widget.ImageView", "", "iv_close"));
        put("uni.UNIF050001/io.dcloud.PandoraEntryActivity", new StepConfig(0, 0, 0, "android.view.View", "", ""));
        put("com.dmzj.manhua/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.dmzjsq.manhua/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.blueocean.musicplayer/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.yinghuadongman.app/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("dev.zx.com.supermovie/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.dalvdongman.app/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.Image", "ams_icon_background_close", ""));
        put("com.youmish.net/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
        put("com.nowcasting.activity/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
        put("com.myapp.app.xaoorti/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
        put("com.market.textidentifier/com.kwad.sdk.c.b", new StepConfig(0, 0, 0, "android.widget.Image", "", ""));
        put("com.wharf.moral.supporter/com.kwad.sdk.c.b", new StepConfig(0, 0, 0, "android.widget.Image", "", ""));
        put("com.comics.bika/f.g.a.b1.o1", new StepConfig(0, 0, 0, "android.widget.Image", "", ""));
        put("com.comics.bika/f.g.a.b1.t0", new StepConfig(0, 0, 0, "android.view.View", "", ""));
        put("com.umeng.crash.view.UDActivity", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
        put("com.xabber.android.ui.activity.ContactListActivity", new StepConfig(0, 0, 0, "android.widget.ImageView", "", "iv_close"));
        put("com.vicedev.vmovie/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.TextView;android.widget.ImageView", "", "", 1));
        put("so.tita/android.app.Dialog", new StepConfig(0, 0, 0, "android.widget.TextView;android.widget.Image;android.widget.ImageView", "", "", 1));
        put("com.tadu.android.ui.theme.dialog.base.TDDialog", new StepConfig(0, 0, 0, "android.widget.ImageView", "", "advert_close"));
        put("com.baidu.mobads.sdk.api.MobRewardVideoActivity", new StepConfig(0, 0, 0, "android.widget.ImageView", "", ""));
    }};


    /**
     * The constructor only stores its arguments. The inherited task must be assigned before run is
     * called, because run returns at once while it is null.
     */
    public AdDialogTask(SkipController controller, AS skipService, String pkgName, String launchPackage) {
        this.controller = controller;
        this.skipService = skipService;
        this.pkgName = pkgName;
        this.launcherPkg = launchPackage;
    }

    // Looks up the rule for "package/page" first, then falls back to the page alone
    public static StepConfig findRule(String packageName, String pageName) {
        // Suppose a page appears both alone and behind a package prefix. The prefixed entry wins
        // for that package, and every other package gets the bare entry. If neither key exists the
        // method returns null.
        StepConfig stepEntity = adRules.get(packageName + "/" + pageName);
        if (stepEntity == null) {
            return adRules.get(pageName);
        }
        return stepEntity;
    }

    @Override
    public void run() {
        // Both guards return before startTask, so a task with no service or rule never starts its
        // timer.
        if (skipService == null) {
            return;
        }

        if (task == null) {
            return;
        }

        // The task is handed to waitForTask before the engine starts. Only after that does the
        // timeout window begin.
        waitForTask(task);
        startTask("AdDialogEngine");

        while (running.get()) {
            // getTimeout sets the limit, which is never below 1500 ms.
            if (checkTimeout(getTimeout())) {
                break;
            }

            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            // Once the root node no longer passes checkNodePackage, the target app has gone, so
            // the loop exits instead of clicking in another window.
            if (!checkNodePackage(rootNode)) {
                break;
            }

            // The task can become null while the loop runs. In that case the task is stopped and
            // the loop goes round once more, where running should now end it.
            if (task == null) {
                stop();
                pause(50L);
                continue;
            }

            if (FeatureFlag.isEnabled()) {
                new StringBuilder().append("special ad act -> ").append(getCurrentPage());
            }

            List<AccessibilityNodeInfo> validViews = new ArrayList<>();
            // Matching nodes are gathered into validViews using the app name, the view-ID list in
            // nodeText and the activityName text pattern.
            NodeFinder.collectNodes(validViews, rootNode, task.appName, task.nodeText,
                  task.activityName, -1);

            if (validViews.size() > 0) {
                if (FeatureFlag.isEnabled()) {
                    new StringBuilder().append("special ad views size -> ").append(validViews.size());
                }

                AccessibilityNodeInfo targetView = null;
                for (AccessibilityNodeInfo mAdView : validViews) {
                    // Because && binds tighter than ||, this is four alternatives: the
                    // activityName text match when activityName is set, the view-ID match when
                    // nodeText is set, isAdLikeNode, or isSkipNode. The first node in collection
                    // order that meets any of them is chosen.
                    if (!TextUtils.isEmpty(task.activityName) && NodeFinder.matchesText
                          (mAdView, AccessibilityNodeUtils.getKeyPart(task.activityName),
                                AccessibilityNodeUtils.getMatchMode(task.activityName)) || (!TextUtils.isEmpty(task.nodeText) &&
                          StringUtils.contains(task.nodeText, AccessibilityNodeUtils.normalizeViewId(
                                mAdView.getViewIdResourceName()))) || AccessibilityNodeUtils.isAdLikeNode(mAdView)
                          || AccessibilityNodeUtils.isSkipNode(mAdView, task.flags)) {
                        targetView = mAdView;
                        break;
                    }
                }

                if (targetView != null) {
                    if (FeatureFlag.isEnabled()) {
                        new StringBuilder().append("special ad views -> ").append(targetView);
                    }

                    // If the page's exception rule covers this node, nothing is clicked. The
                    // continue skips the 50 ms pause and the loop polls again at once.
                    if (NodeFinder.matchesExceptionRule(skipService.findAction(pkgName, getCurrentPage()), targetView)) {
                        if (FeatureFlag.isEnabled()) {
                            new StringBuilder().append("ignore click the page by exception rule -> ").append(getCurrentPage());
                        }
                        continue;
                    } else {
                        // Locked tasks click through clickNode. All others use performClick with
                        // false.
                        if (task.isLocked) {
                            clickNode(targetView);
                        } else {
                            performClick(targetView, false);
                        }
                        // After the click the controller's record for the package is cleared and
                        // the click is added to ActionHistory against the current page.
                        controller.clearRecord(pkgName);
                        ActionHistory.recordActionWithNode(getCurrentPage(), targetView);
                        // The history JSON is saved under "last_action_v2" only while the
                        // controller is waiting.
                        if (controller.isWaiting()) {
                            PrefsHelper.put("last_action_v2", ActionHistory.getHistoryJson());
                        }
                        // stop ends the loop after one successful click, so each run clicks at
                        // most once.
                        stop();
                    }
                } else {
                    FeatureFlag.isEnabled();
                }
            }

            // The 50 ms pause sets the polling rate while nothing has been clicked yet.
            pause(50L);
        }

        stop();

        if (FeatureFlag.isEnabled()) {
            new StringBuilder().append("exit task ").append(pkgName);
        }
    }


    @Override
    public long getTimeout() {
        // The timeout is the task's endTime, but never less than 1500 ms. An endTime of 3000 gives
        // 3000, an endTime of 900 gives 1500, and a null task gives 1500.
        return task != null ? (task.endTime > 1500 ? task.endTime : 1500) : 1500;
    }


}
