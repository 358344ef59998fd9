package items;

import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.model.AdRule;

public class AppItem {
    public final AdRule info;
    public final ObservableBoolean enabled = new ObservableBoolean();

    public AppItem(AdRule info) {
        this.info = info;
    }

    public AppItem(AdRule info, boolean enabled) {
        this(info);
        info.isEnable = enabled;
        this.enabled.set(enabled);
    }
}
