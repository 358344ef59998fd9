// Stand-in for androidx.viewpager.widget.PagerAdapter (Google Maven only).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** -1 keeps a page as it is, -2 (none) has it made again. */
    public int getItemPosition(Object object) {
        return -1;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The pager reads the count and titles when it changes page, so there is nothing to redo here. */
    public void notifyDataSetChanged() {
    }

    private Object shownPage;
    private int shownPosition;

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Puts the page at the position into the pager, in place of the page shown before. */
    protected void showPage(ViewPager pager, int position) {
        if (shownPage != null) {
            destroyItem(pager, shownPosition, shownPage);
        }
        shownPage = instantiateItem(pager, position);
        shownPosition = position;
    }
}
