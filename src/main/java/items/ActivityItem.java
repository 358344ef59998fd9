package items;

/** An activity of an app, shown by its name. */
public class ActivityItem {
    public String name;
    /** What the item carries, and its kind (66: a rule picked on screen). */
    public Object data;
    public int type;

    public ActivityItem() {
    }

    public ActivityItem(Object data, int type) {
        this.data = data;
        this.type = type;
    }
}
