package app.ui.rules;

import me.app.skip.model.ActionStep;
import rules.StepItem;

/** A step of a BaJie task as a list row: its number from 1, and whether it may be edited. */
public class BaJieStepItem extends StepItem {
    public BaJieStepItem(ActionStep model, int index, boolean editable) {
        super(model);
        stepIndex = index;
        stepEnabled.set(editable);
    }
}
