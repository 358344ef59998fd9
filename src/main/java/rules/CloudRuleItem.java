package rules;

import com.ixbevan.star.wars.model.Rule;

public class CloudRuleItem {
    public final Rule rule;

    public CloudRuleItem(Rule rule) {
        this.rule = rule;
    }
}
