package app.ui.rules;

import androidx.databinding.ObservableBoolean;

import subscribe.SubscribeSource;

public class SubscribeInfoItem {
    public final SubscribeSource source;
    public final ObservableBoolean enabled = new ObservableBoolean();

    public SubscribeInfoItem(SubscribeSource source) {
        this.source = source;
    }

    public String getTitle() {
        return source.name;
    }

    public String getUpdateText() {
        return source.updateTime;
    }
}
