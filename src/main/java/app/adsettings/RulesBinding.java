/*
 * Binds a screen that holds a TabLayout and a ViewPager inside a CoordinatorLayout and has no
 * variables, so binding only clears its dirty state. The id table places the tab and pager views
 * into the slots the constructor hands to TabPagerBinding.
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

public class RulesBinding extends TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots in the array mapBindings fills: tabs to 1 and vp_rules to 2; slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.vp_rules, 2);
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    public RulesBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no variables or observables there is nothing to update, so a pass only clears the
        // pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    private RulesBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (TabLayout) _bindings[1]
            , (ViewPager) _bindings[2]);
        this.rootLayout = (CoordinatorLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Sets bit 0x1 so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
