// Stand-in for androidx.fragment.app.FragmentPagerAdapter (fragment, Google Maven only): the current page is the
// fragment getItem gives, put into the pager by the fragment manager.
package androidx.fragment.app;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    protected void showPage(ViewPager pager, int position) {
        manager.replace(pager.getId(), getItem(position));
    }
}
