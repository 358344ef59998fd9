package app.ui.rules;

import com.ixbevan.star.wars.model.AdRuleInfo;

import items.ListItem;

/** A BaJie rule as a list row. */
public class BaJieRuleItem implements ListItem {
    public final AdRuleInfo model;

    public BaJieRuleItem(AdRuleInfo model) {
        this.model = model;
    }

    @Override
    public String getSubtitle() {
        return model.pkg;
    }
}
