package app.ui.rules;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class ReplaceRuleItem implements items.ListItem {
    public final AdRuleInfo model;
    public boolean selected;

    public ReplaceRuleItem(AdRuleInfo model) {
        this.model = model;
    }

    public ReplaceRuleItem(AdRuleInfo model, boolean selected) {
        this.model = model;
        this.selected = selected;
    }

    @Override
    public String getSubtitle() {
        return model.pkg;
    }
}
