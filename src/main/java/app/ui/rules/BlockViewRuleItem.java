package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class BlockViewRuleItem implements items.ListItem {
    public final AdRuleInfo model;
    public final ObservableBoolean enabled;
    public boolean hookEnabled;

    public BlockViewRuleItem(AdRuleInfo model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }

    @Override
    public String getSubtitle() {
        return model.pkg;
    }
}
