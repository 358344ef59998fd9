/*
 * Binds a layout that consists of one WrapperRecyclerView at slot 0, on top of
 * DeviceListBindingBase, which supplies deviceList, appInfo and activeState. setVariable routes
 * ids 2 and 17 to setNote and setLoading, which store their values in the inherited fields.
 * executeBindings writes nothing to the views and only clears the dirty bits.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NoteListBinding extends DeviceListBindingBase  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public NoteListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so mapBindings has a single slot: the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NoteListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, the slot that onFieldChange reports as localFieldId 0
        // for the loading flag.
        super(bindingComponent, root, 1
            , (com.lorrivex.sunflower.view.WrapperRecyclerView) bindings[0]
            );
        this.deviceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x4, replacing the -1L starting value, and requests a
                // pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 2 and 17 leave state unchanged and return false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (2 == variableId) {
            setNote((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (17 == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNote(@Nullable com.ixbevan.star.wars.model.AppRule Note) {
        // Stores the value into the inherited field without touching mDirtyFlags.
        this.appInfo = Note;
    }
    public void setLoading(@Nullable androidx.databinding.ObservableBoolean Loading) {
        this.activeState = Loading;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading flag. Any other local field id returns false, which reports
        // that nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; a change reported for any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): loading
        flag 2 (0x4L): null
    flag mapping end*/
}
