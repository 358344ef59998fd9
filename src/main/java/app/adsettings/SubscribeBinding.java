/*
 * Binds a LinearLayout layout that holds a RecyclerView and an add-subscription text view. It
 * accepts a node record model but binds no view property to it. setModel only stores the value,
 * and executeBindings only clears the dirty bits, so the views are not changed through this class
 * after construction.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

import me.app.skip.model.NodeInfoRecord;

public class SubscribeBinding extends ListWithTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView takes slot 1 and the text view slot 2. Slot 0 is the root LinearLayout,
        // which is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.tv_add_subscribe, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SubscribeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscribeBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // No observable slots are reserved, which matches the empty onFieldChange switch.
        super(bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) _bindings[1]
            , (android.widget.TextView) _bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and schedules a rebind. The rebind only clears the
                // bits.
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
        // Id 34 is the only variable id this layout accepts.
        if (34 == variableId) {
            setModel((NodeInfoRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field. No dirty bit is set and no rebind is requested.
     */
    public void setModel(@Nullable NodeInfoRecord Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
