package items;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

public class IfwAppItem {
    public final AdSkipSettings app;
    public int index;

    public IfwAppItem(AdSkipSettings app) {
        this.app = app;
    }
}
