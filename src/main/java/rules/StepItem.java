package rules;

import androidx.databinding.ObservableBoolean;

import me.app.skip.model.ActionStep;

public class StepItem {
    public final ActionStep model;
    public final ObservableBoolean stepEnabled = new ObservableBoolean();
    public int stepIndex;

    public StepItem(ActionStep model) {
        this.model = model;
    }
}
