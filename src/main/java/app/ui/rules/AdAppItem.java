package app.ui.rules;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.wars.model.AppRule;

/** An app row with its rules: ruleState is the status icon state, count the rule count. */
public class AdAppItem {
    public final AppRule model;
    public final ObservableBoolean enabled;
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableBoolean collapsed = new ObservableBoolean();
    public final ObservableInt ruleState = new ObservableInt();
    public final ObservableInt count;

    public AdAppItem(AppRule model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
        this.count = new ObservableInt(model.rulesCount);
    }
}
