package items;

/** An activity of an app, shown by its name. */
public class ActivityItem {
    public String name;
}
