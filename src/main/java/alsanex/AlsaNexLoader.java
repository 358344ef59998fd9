package alsanex;

import com.lorrivex.sunflower.xp.model.AppRule;

public class AlsaNexLoader {
    public  static void hookHosts(AppRule rule, ClassLoader lpparam) {
        if (rule != null && rule.mHostList != null && rule.mHostList.size() > 0) {

            try {
                // Any error while hooking is swallowed; hooks placed before the error stay active.
                new AlsaNexHooks(rule.mHostList).installHooks(lpparam);
            } catch (Throwable e) {
            }
        }

    }
}
