package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class LocalHostDomainItem implements items.ListItem {
    public final AdRuleInfo model;
    public final ObservableBoolean enabled;

    public LocalHostDomainItem(AdRuleInfo model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }
}
