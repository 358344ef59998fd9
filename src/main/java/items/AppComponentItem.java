package items;

import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.model.ComponentInfo;

public class AppComponentItem implements ListItem {
    public final ComponentInfo component;
    public final ObservableBoolean enabled = new ObservableBoolean();
    public boolean checked;
    public int position;

    public AppComponentItem(ComponentInfo component) {
        this.component = component;
    }

    public AppComponentItem(ComponentInfo component, boolean enabled) {
        this(component);
        this.enabled.set(enabled);
    }
}
