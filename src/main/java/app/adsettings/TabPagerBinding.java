/*
 * Abstract base holding a tab layout and a view pager, both set once in the constructor.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The indicator parameter is the one stored as tabLayout.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout indicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = indicator;
        this.viewPager = viewPager;
    }
}
