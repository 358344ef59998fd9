package items;

import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.xp.model.ViewHookInfo;

public class HideViewItem {
    public ViewHookInfo info;
    public final ObservableBoolean enabled;

    public HideViewItem(ViewHookInfo info) {
        this.info = info;
        this.enabled = new ObservableBoolean(info.s);
    }
}
