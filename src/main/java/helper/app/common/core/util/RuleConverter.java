package helper.app.common.core.util;

import android.text.TextUtils;

import com.ixbevan.star.wars.model.AdRule;

import java.util.ArrayList;

import me.app.skip.model.ActionStep;
import me.app.skip.model.SkipRule;

/** Turns a BaJie rule into a task: on the rule's page, find the text and click it. */
public class RuleConverter {

    /** Null when there is no text. */
    public static SkipRule toSkipRule(AdRule rule, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ActionStep step = new ActionStep();
        step.ct = 1;
        step.t = text.trim();
        step.at = 8;
        SkipRule task = new SkipRule();
        task.pkg = rule.pkg;
        task.act = rule.adKey;
        task.remark = rule.remark;
        task.author = rule.author;
        task.ruleType = 1111;
        task.steps = new ArrayList<>();
        task.steps.add(step);
        return task;
    }
}
