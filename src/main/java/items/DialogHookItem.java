package items;

import com.lorrivex.sunflower.xp.model.DlgHookInfo;

public class DialogHookItem {
    public final DlgHookInfo info;

    public DialogHookItem(DlgHookInfo info) {
        this.info = info;
    }
}
