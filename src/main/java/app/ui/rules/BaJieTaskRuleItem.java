package app.ui.rules;

import items.ListItem;
import me.app.skip.model.TaskInfo;
import rules.TaskRuleItem;

/** A BaJie task as a list row. */
public class BaJieTaskRuleItem extends TaskRuleItem implements ListItem {
    public BaJieTaskRuleItem(TaskInfo model, boolean selected) {
        super(model);
        this.selected = selected;
    }

    @Override
    public String getSubtitle() {
        return model.pkg;
    }
}
