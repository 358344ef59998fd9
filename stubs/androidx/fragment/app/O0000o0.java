// Stand-in for androidx.fragment.app.O0000o0 (fragment, Google Maven only): a pager adapter whose page at each
// position is the fragment getItem gives, made once and put into the pager by the fragment manager when shown.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class O0000o0 extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public O0000o0(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = getItem(position);
            pages.put(position, page);
        }
        return page;
    }

    @Override
    protected void showPage(ViewPager pager, int position) {
        manager.replace(pager.getId(), (Fragment) instantiateItem(pager, position));
    }
}
