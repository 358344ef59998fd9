/*
 * Binds a layout made of a NestedScrollView, an inner LinearLayout and a RecyclerView, and exposes
 * a count observable variable. It writes no view properties: executeBindings only clears the dirty
 * bits. setCount stores the value without registering it, so the count has no visible effect
 * through this class.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

public class RecyclerScrollBinding extends AppListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is found by id, at slot 2. Slots 0 and 1, the scroll view and the
        // inner layout, are found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public RecyclerScrollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the total slot count. It must be larger than the highest slot index, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerScrollBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // One observable slot is reserved. Slot 0 is routed to onCountChanged.
        super(bindingComponent, _root, 1
            , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) _bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) _bindings[1];
        // Clears the tags that were used to find these views.
        this.mboundView1.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the full-refresh bit 0x2 and schedules a rebind. The rebind only clears
                // the flags.
                mDirtyFlags = 0x2L;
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
        // Id 6 is the only variable this layout accepts. Any other id returns false.
        if (6 == variableId) {
            setCount((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field is set. There is no updateRegistration, dirty bit or rebind request, so
     * onCountChanged is not reached through this setter.
     */
    public void setCount(@Nullable androidx.databinding.ObservableInt Count) {
        this.count = Count;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt FlagObj, int fieldId) {
        // Only a whole-value change (field id 0) sets bit 0x1 and asks for a rebind.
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
        // No view reads count or model, so a pass only resets the dirty bits. After this,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
