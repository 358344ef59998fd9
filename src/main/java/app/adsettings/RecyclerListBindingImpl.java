/*
 * Concrete binding for the single-list layout. The constructor resolves the root and the recycler
 * view by id, then passes the list up to RecyclerListBinding with zero observable slots. There are
 * no variables, so the dirty mask only moves between the full-invalidate value 1 and 0, and
 * executeBindings clears it without touching any view.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;

public class RecyclerListBindingImpl extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the two-slot array is the root, so the recycler view takes slot 1.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    private final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange returning false for every change.
        super(bindingComponent, view, 0, (WrapperRecyclerView) bindings[1]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag this binding uses. hasPendingBindings reports true until
            // executeBindings zeroes it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled even though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
