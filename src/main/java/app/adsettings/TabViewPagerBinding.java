/*
 * Abstract base for a layout with a TabLayout and a ViewPager, both held as public final fields
 * that the subclass constructor sets once. It declares no bindable variables.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    protected TabViewPagerBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final TabLayout tabLayout, final ViewPager viewPager) {
        // The local field count is passed unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
