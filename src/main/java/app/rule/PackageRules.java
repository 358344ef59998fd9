package app.rule;

import java.util.HashSet;
import java.util.Set;

/** Packages whose windows do not count as leaving the target app. */
public class PackageRules {
    /** System ad windows shown over an app. */
    public static final Set<String> systemAdWhitelist = new HashSet<>(Set.of(
            "com.miui.systemAdSolution", "com.android.packageinstaller"));
    /** Input methods; the service adds the enabled ones when it starts. */
    public static final Set<String> inputMethodPackages = new HashSet<>(Set.of(
            "com.android.inputmethod.latin", "com.google.android.inputmethod.latin",
            "com.sohu.inputmethod.sogou", "com.baidu.input", "com.iflytek.inputmethod"));
    public static final Set<String> systemPackages = new HashSet<>(Set.of(
            "android", "com.android.systemui"));
}
