package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

/**
 * Binds the accessibility-services settings layout. It declares no variables, so after the first
 * pass there is nothing left to rebind.
 */
public class AccServicesBinding extends SettingsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is a slot in the array from mapBindings, and slot 0 is the root. Moving an id
        // to another slot means changing the matching cast in the constructor as well.
        sViewsWithIds.put(R.id.item_acc_recycle, 1);
        sViewsWithIds.put(R.id.acc_recycle_status, 2);
        sViewsWithIds.put(R.id.rg_acc_services, 3);
        sViewsWithIds.put(R.id.rb_with_gestures, 4);
        sViewsWithIds.put(R.id.rb_without_gestures, 5);
        sViewsWithIds.put(R.id.tv_html, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public AccServicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Dirty flags start as all ones. invalidateAll narrows them to the single flag and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
