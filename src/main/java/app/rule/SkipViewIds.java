package app.rule;

import java.util.HashSet;
import java.util.Set;

public class SkipViewIds {
    /** "pkg:id/x" views that must never be clicked. */
    public static final Set<String> closeResourceIds = new HashSet<>(Set.of(
            "com.tencent.mm:id/close", "com.android.systemui:id/dismiss_text"));
    /** "pkg/page/text" nodes that must never be clicked. */
    public static final Set<String> dialogCancelKeys = new HashSet<>(Set.of(
            "com.tencent.mm/android.app.Dialog/取消"));
    /** Bare ids of skip buttons of the ad SDKs. */
    public static final Set<String> skipIds = new HashSet<>(Set.of(
            "skip", "tv_skip", "btn_skip", "skip_view", "tt_splash_skip_btn", "ksad_skip_icon",
            "ms_skip_view", "ad_skip", "splash_skip"));
}
