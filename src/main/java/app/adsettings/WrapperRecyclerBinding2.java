/*
 * Binds a layout whose root is a single WrapperRecyclerView to two variables, an AppRule item and
 * an ObservableBoolean enabled flag. setVariable routes ids 2 and 17 to setters that only store
 * the values. A whole-object change of the enabled flag raises dirty bit 0x1 through
 * onFieldChange. executeBindings clears the pending bits without touching the view.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WrapperRecyclerBinding2 extends RecyclerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings gets nulls and a
        // single slot.
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the enabled flag changed and 0x4 means a full invalidate. The field starts at
     * -1 until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1;
    public WrapperRecyclerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private WrapperRecyclerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which matches the single case 0 handled in onFieldChange. The root
        // itself is the recycler view at slot 0.
        super(bindingComponent, root, 1
            , (com.lorrivex.sunflower.view.WrapperRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (17 == variableId) {
            setEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit, notification or rebind request follows.
     */
    public void setItem(@Nullable com.ixbevan.star.wars.model.AppRule Item) {
        this.mItem = Item;
    }

    /**
     * Like setItem, this only stores the reference.
     */
    public void setEnabled(@Nullable androidx.databinding.ObservableBoolean Enabled) {
        this.mEnabled = Enabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change; any other property id returns false and leaves the
     * flags as they are.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes no snapshot and updates no view; it only resets dirtyFlags, so hasPendingBindings
     * returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
