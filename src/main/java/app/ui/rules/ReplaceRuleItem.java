package app.ui.rules;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class ReplaceRuleItem {
    public final AdRuleInfo model;
    public boolean selected;

    public ReplaceRuleItem(AdRuleInfo model) {
        this.model = model;
    }
}
