package items;

import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.model.RuleShareInfo;

public class ShareAppItem {
    public final RuleShareInfo app;
    public final ObservableBoolean enabled;

    public ShareAppItem(RuleShareInfo app) {
        this.app = app;
        this.enabled = new ObservableBoolean(app.isEnable);
    }

    public ShareAppItem(RuleShareInfo app, boolean enabled) {
        this(app);
        app.isEnable = enabled;
        this.enabled.set(enabled);
    }
}
