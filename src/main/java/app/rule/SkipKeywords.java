package app.rule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SkipKeywords {
    /** Button texts that decline an update on their own. */
    public static final Set<String> declineUpdateTexts = new HashSet<>(Set.of(
            "以后再说", "暂不升级", "暂不更新", "下次再说", "稍后再说", "取消升级", "不升级", "不更新"));
    /** Confirm text of the teenager dialog per package; "知道了" elsewhere. */
    public static final Map<String, String> confirmTexts = new HashMap<>(Map.of(
            "com.ss.android.ugc.aweme", "我知道了", "com.smile.gifmaker", "我知道了"));
}
