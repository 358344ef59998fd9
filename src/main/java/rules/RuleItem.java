package rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.Rule;

public class RuleItem {
    public final Rule rule;
    public final ObservableBoolean checked = new ObservableBoolean();

    public RuleItem(Rule rule) {
        this.rule = rule;
    }
}
