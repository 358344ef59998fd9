/*
 * Concrete binding for the search-list layout. The constructor resolves the root, the search input
 * and the list by id, then passes the list and the input up to SearchListBinding2 with zero
 * observable slots. The dirty mask is set to 1 by invalidateAll and cleared by executeBindings,
 * and no view is updated in between.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;

public class SearchListBindingImpl extends SearchListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The search input takes slot 1 and the list takes slot 2 of the three-slot array, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SearchListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes the list before the input, the reverse of their slot order, to match the
        // superclass parameters.
        super(bindingComponent, view, 0, (WrapperRecyclerView) bindings[2], (EditText) bindings[1]);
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
            // Bit 1 is the only flag, so hasPendingBindings turns false as soon as executeBindings
            // clears it.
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
        // Reports every variable id as handled, so the caller never gets false from this binding.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
