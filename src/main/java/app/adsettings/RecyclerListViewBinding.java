/*
 * Binds a layout whose root is the WrapperRecyclerView itself, accepting model under id 2 and
 * loading under id 17. invalidateAll marks the binding with bit 0x4, and a change reported by the
 * loading flag adds bit 0x1. Either way executeBindings runs only to reset the flags, so no
 * variable value reaches the view.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public class RecyclerListViewBinding extends RecyclerListLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no view is located by id alone; only the root is bound.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public RecyclerListViewBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot holds the root recycler view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the loading flag tracking slot 0, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (WrapperRecyclerView) bindings[0]
            );
        // Clears the root's tag now that the view is stored in recyclerView.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidate uses 0x4, so it is kept apart from the 0x1 loading bit.
                mDirtyFlags = 0x4L;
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
        // A value of the wrong type for id 2 or 17 throws ClassCastException; unknown ids return
        // false.
        if (2 == variableId) {
            setModel((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (17 == variableId) {
            setLoading((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.ixbevan.star.wars.model.AppRule Model) {
        this.mModel = Model;
    }
    public void setLoading(ObservableBoolean Loading) {
        // Only the reference is kept; no dirty bit or rebind request follows.
        this.mLoading = Loading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading flag; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object notice an ObservableBoolean sends when set.
            case 0: {
                synchronized(this) {
                        // OR-ing keeps bits already pending; the true return lets the base class
                        // schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
