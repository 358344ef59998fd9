/*
 * Maps an app package name to a fixed StepConfig built from three numbers and three strings. The
 * map is a public, mutable static HashMap, filled once by an anonymous subclass initializer, so
 * any code can read or change entries at runtime.
 */
package app.skip.engine;

import java.util.HashMap;
import java.util.Map;

import me.app.skip.model.StepConfig;

/**
 * Different rules for app 不同应用节点查找规则
 */
public class SkipRuleTable {
    /**
     * Entries starting with 20 give one or more widget class names joined by ';' in the fourth
     * argument. Entries starting with 12 leave it empty and give a bare id-like name last, without
     * a package prefix.
     */
    public static Map<String, StepConfig> rulesByPackage = new HashMap<String, StepConfig>(){
        {
            put("com.UCMobile", new StepConfig(20, 0, 0,
                    "android.view.View;android.widget.TextView;android.widget.Button", "", ""
            ));

            put("com.cmcc.cmvideo", new StepConfig(20, 0, 0, "android.widget.TextView", "", ""));
            put("tv.danmaku.bili", new StepConfig(20, 0, 0, "android.widget.TextView", "", ""));
            put("com.kugou.android", new StepConfig(20, 0, 0, "android.view.View", "", ""));
            put("com.qq.qcloud", new StepConfig(20, 0, 0, "android.widget.ImageView", "", ""));
            put("com.ledu.ebrowser", new StepConfig(20, 0, 0, "android.widget.ImageView;android.view.View;android.widget.TextView", "", ""));

            put("com.tencent.news", new StepConfig(20, 0, 0, "android.widget.TextView", "跳过", ""));
            // The only entry with nonzero second and third numbers, and the only one whose text is
            // wrapped in '#'.
            put("com.tencent.qqlive", new StepConfig(20, 25, 7, "android.widget.TextView", "#跳过#", ""));

            // 按节点 id 查找
            put("com.shuqi.controller", new StepConfig(12, 0, 0, "", "跳过", "hc_skin_button"));
            put("com.xiaomi.jr", new StepConfig(12, 0, 0, "", "", "skip"));
            put("com.mipay.wallet", new StepConfig(12, 0, 0, "", "", "skip"));
            put("com.zhaopin.social", new StepConfig(12, 0, 0, "", "", "cdp_view"));
            put("com.cmcc.gs", new StepConfig(12, 0, 0, "", "", "star_page_time"));

            put("com.kuangxiangciweimao.novel", new StepConfig(12, 0, 0, "", "", "mTasksView"));
            put("android.youma.com", new StepConfig(12, 0, 0, "", "", "iv_pass"));
        }
    };
}
