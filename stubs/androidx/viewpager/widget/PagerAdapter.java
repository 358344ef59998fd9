// Stand-in for androidx.viewpager.widget.PagerAdapter (Google Maven only).
package androidx.viewpager.widget;

public abstract class PagerAdapter {
    public abstract int getCount();
}
