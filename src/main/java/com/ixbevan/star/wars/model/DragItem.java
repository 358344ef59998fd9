package com.ixbevan.star.wars.model;

/** A tab of the tab order editor: its code (1 to 4), icon, name and whether it is shown. */
public class DragItem implements java.io.Serializable {
    public int dragId;
    public int dragIcon;
    public String dragName;
    public boolean isEnable;

    public DragItem() {
    }

    public DragItem(int dragId, String dragName) {
        this.dragId = dragId;
        this.dragName = dragName;
    }
}
