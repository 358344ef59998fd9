package items;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.HookInfo;

public class CustomHookItem {
    public final HookInfo model;
    public final ObservableBoolean enabled = new ObservableBoolean();

    public CustomHookItem(HookInfo model) {
        this.model = model;
    }
}
