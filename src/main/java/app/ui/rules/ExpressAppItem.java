package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AppInfo;

public class ExpressAppItem {
    public final AppInfo model;
    public final ObservableBoolean enabled = new ObservableBoolean();

    public ExpressAppItem(AppInfo model) {
        this.model = model;
    }
}
