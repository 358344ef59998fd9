package app.ui.rules;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class UrlRuleCloudItem {
    public final AdRuleInfo model;

    public UrlRuleCloudItem(AdRuleInfo model) {
        this.model = model;
    }
}
