package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class UrlRuleItem implements items.ListItem {
    public final AdRuleInfo model;
    public final ObservableBoolean enabled;
    public boolean selected;

    public UrlRuleItem(AdRuleInfo model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }

    @Override
    public String getSubtitle() {
        return model.pkg;
    }
}
