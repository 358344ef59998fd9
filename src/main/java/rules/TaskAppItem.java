package rules;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import me.app.skip.model.AppRule;

public class TaskAppItem {
    public final AppRule model;
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableInt count = new ObservableInt();

    public TaskAppItem(AppRule model) {
        this.model = model;
    }
}
