package app.rule;

import java.util.HashSet;
import java.util.Set;

public class WhitelistActivities {
    /** Splash pages where the click limit does not end a skip task. */
    public static final Set<String> splashActivities = new HashSet<>(Set.of(
            "com.tencent.mm.ui.LauncherUI", "com.sina.weibo.SplashActivity"));
}
