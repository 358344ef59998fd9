package shared.support.base.core.export;

import android.content.Context;

import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AppRuleGroup;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;

import java.util.ArrayList;
import java.util.List;

import clip.HookFormatter;

/** The shared text of an app's rules: a JSON array with one RuleShareInfo per kind, as the rule imports read it. */
public class WuKongRuleExporter {

    public static String export(Context context, AppRuleGroup app, List<AppRule> rules) {
        List<RuleShareInfo> list = new ArrayList<>();
        for (AppRule rule : rules) {
            RuleShareInfo info = new RuleShareInfo(rule);
            info.p = app.packageName;
            info.n = app.appName;
            list.add(info);
        }
        return HookFormatter.toJson(list);
    }
}
