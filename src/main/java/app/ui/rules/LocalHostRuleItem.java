package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AppRule;

public class LocalHostRuleItem {
    public final AppRule model;
    public final ObservableBoolean enabled;
    public int childCount;

    public LocalHostRuleItem(AppRule model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }
}
