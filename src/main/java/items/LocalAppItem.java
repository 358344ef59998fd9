package items;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

public class LocalAppItem {
    public final AdSkipSettings app;

    public LocalAppItem(AdSkipSettings app) {
        this.app = app;
    }
}
