package rules;

import androidx.databinding.ObservableBoolean;

import me.app.skip.model.TaskInfo;

public class TaskRuleItem {
    public final TaskInfo model;
    public final ObservableBoolean state = new ObservableBoolean();
    public boolean selected;

    public TaskRuleItem(TaskInfo model) {
        this.model = model;
    }
}
