package app.guide;

import com.ixbevan.star.wars.R;

/** One page of the new-user guide: the feature's name, a headline and a description. */
public class AppInfo {
    public final String name;
    public final String title;
    public final String desc;

    public AppInfo(String name, String title, String desc) {
        this.name = name;
        this.title = title;
        this.desc = desc;
    }

    /** The layout a page is inflated from; the banner uses it as the view type. */
    public int getViewType() {
        return R.layout.app_guide_item_view;
    }
}
