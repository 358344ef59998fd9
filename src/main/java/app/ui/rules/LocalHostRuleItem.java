package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;
import java.util.List;

public class LocalHostRuleItem implements items.ListItem {
    public final AppRule model;
    public final ObservableBoolean enabled;
    public int childCount;
    public final List<LocalHostDomainItem> children = new ArrayList<>();

    public LocalHostRuleItem(AppRule model) {
        this.model = model;
        this.enabled = new ObservableBoolean(model.isEnable);
    }
}
