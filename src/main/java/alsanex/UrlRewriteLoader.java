package alsanex;

import com.lorrivex.sunflower.xp.model.AppRule;

public class UrlRewriteLoader {

    public  static void hookUrls(AppRule rule, ClassLoader lpparam) {
        if (rule != null && rule.mUrlList != null && rule.mUrlList.size() > 0) {

            try {
                // Errors from hook installation are dropped; hooks placed before the failure stay
                // active.
                new UrlRewriteHooks(rule.mUrlList).installHooks(lpparam);
            } catch (Throwable e) {
            }
        }

    }
}
