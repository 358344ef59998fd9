package items;

import com.lorrivex.sunflower.xp.model.DlgHookInfo;

public class DialogHookItem {
    public DlgHookInfo info;

    public DialogHookItem(DlgHookInfo info) {
        this.info = info;
    }
}
