/*
 * Binds a layout with a CoordinatorLayout root holding tabs and a pager, with no variables or
 * binding expressions. The public constructor has mapBindings fill three slots, and the private
 * constructor passes slot 1 to TabViewPagerBinding as tabLayout and slot 2 as viewPager.
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears that
 * flag.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixbevan.star.wars.R;
import com.google.android.material.tabs.TabLayout;

public class TabsPagerBinding extends TabViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the tabs id to slot 1 and the pager id to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.vp_rules, 2);
    }

    /**
     * Every bit is set at first, so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout mboundView0;

    public TabsPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabsPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matters: slot 1 must be the TabLayout and slot 2 the ViewPager, or
        // the casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's tag now that the view is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
