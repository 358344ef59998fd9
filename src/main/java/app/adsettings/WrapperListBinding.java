/*
 * Binds a layout whose root view is itself a WrapperRecyclerView, and exposes an AppRule model and
 * an observable enabled flag as variables. Both setters only store their value. executeBindings
 * writes no view property and only resets the dirty bits. onEnabledChanged handles slot 0, but
 * this class never registers an observable in that slot.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AppRule;

public class WrapperListBinding extends WrapperRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The null id map is enough because the only view is the root, found by tag at slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public WrapperListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, index 0, holds the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WrapperListBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // Reserves one observable slot, the one onFieldChange routes to onEnabledChanged.
        super(bindingComponent, _root, 1
            , (com.lorrivex.sunflower.view.WrapperRecyclerView) _bindings[0]
            );
        // recyclerView is set by the parent constructor, so its tag is cleared after super
        // returns.
        this.recyclerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. Bits 0x1 and 0x2 are left for individual
                // changes.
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
        // Id 2 maps to the model and id 17 to the enabled flag. Other ids return false.
        if (2 == variableId) {
            setModel((AppRule) variable);
        }
        else if (17 == variableId) {
            setEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AppRule Model) {
        this.model = Model;
    }
    /**
     * Assigns the field without updateRegistration, so changes to the flag do not call
     * onFieldChange.
     */
    public void setEnabled(@Nullable androidx.databinding.ObservableBoolean Enabled) {
        this.enabled = Enabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean FlagObj, int fieldId) {
        // A whole-value change (field id 0) sets bit 0x1 and returns true so that a rebind is
        // scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on model or enabled, so clearing the bits is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
