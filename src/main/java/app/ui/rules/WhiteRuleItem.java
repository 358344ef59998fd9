package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import me.app.skip.model.TaskInfo;

public class WhiteRuleItem {
    public final TaskInfo model;
    public final ObservableBoolean enabled = new ObservableBoolean();

    public WhiteRuleItem(TaskInfo model) {
        this.model = model;
    }
}
