/*
 * Binds a layout whose root is a CoordinatorLayout holding a toolbar and a WrapperRecyclerView,
 * with no variables or binding expressions. The public constructor has mapBindings gather three
 * views into an array, and the private constructor hands slots 1 and 2 to RecyclerToolbarBinding.
 * It then calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings only clears the dirty flag, so hasPendingBindings returns false after the first
 * pass.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;

public class MainRecyclerBinding extends RecyclerToolbarBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slot 0 is kept for the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes in slot 1 and the recycler view in slot 2, so mapBindings needs an
        // array of three.
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout mboundView0;

    public MainRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WrapperRecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root view's tag once the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit this binding uses; any nonzero value makes
                // hasPendingBindings true.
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
            // Stores nothing and returns true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no expression to evaluate, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
