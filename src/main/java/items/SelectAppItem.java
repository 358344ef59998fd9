package items;

import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

public class SelectAppItem {
    public final AdSkipSettings app;
    public final ObservableBoolean enabled;
    public boolean selected;

    public SelectAppItem(AdSkipSettings app) {
        this.app = app;
        this.enabled = new ObservableBoolean(app.isEnable);
    }

    public SelectAppItem(AdSkipSettings app, boolean selected) {
        this(app);
        this.selected = selected;
    }
}
