package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AdRuleInfo;

public class BlockViewRuleItem {
    public final AdRuleInfo model;
    public final ObservableBoolean enabled;
    public boolean hookEnabled;

    public BlockViewRuleItem(AdRuleInfo model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }
}
