/*
 * Binds an app-rule row layout. The constructor resolves nine id-tagged views and the root into
 * one array and hands them to the IgnoreMngrBinding superclass. The class keeps a bit mask of
 * pending work: setVariable routes id 17 to setEnabledState and id 2 to setModel. setEnabledState
 * registers the ObservableBoolean at local slot 0, so later changes come back through
 * onFieldChange and set bit 1. executeBindings only clears the mask, so neither variable updates a
 * view.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;

import me.app.skip.model.AppRule;

public class AppRuleBindingImpl extends IgnoreMngrBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
        // the nine ids fill slots 1 through 9 of the 10-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_container, 1);
        sViewsWithIds.put(R.id.item_app, 2);
        sViewsWithIds.put(R.id.iv_icon_app, 3);
        sViewsWithIds.put(R.id.tv_app_name, 4);
        sViewsWithIds.put(R.id.tv_app_version, 5);
        sViewsWithIds.put(R.id.ll_enable, 6);
        sViewsWithIds.put(R.id.ad_status, 7);
        sViewsWithIds.put(R.id.btn_add_rule, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    private final LinearLayout rootView;
    /**
     * Starts at -1, which sets every bit, until the constructor's invalidateAll replaces it with
     * 4. Bit 1 marks an enabled-state change.
     */
    private long mDirtyFlags = -1L;

    public AppRuleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private AppRuleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order: the check box in slot 7 and the scroll view in
        // slot 1 come first, and the list in slot 9 comes before the two text views in slots 4 and
        // 5. The 1 is the number of observable slots, matching the single slot 0 used below.
        super(bindingComponent, view, 1, (CheckBox) bindings[7], (NestedScrollView) bindings[1], (Button) bindings[8], (LinearLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[6], (RecyclerView) bindings[9], (TextView) bindings[4], (TextView) bindings[5]);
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
            // Value 4 stands for a full rebind and is kept apart from bit 1, which field changes
            // set, so hasPendingBindings stays true until executeBindings runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only slot setEnabledState registers, so any other slot falls
                // through to false.
                return onEnabledStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledStateChanged(ObservableBoolean observableBoolean, int i) {
        switch (i) {
            // Field id 0 is the whole-value change that ObservableBoolean.set reports. Returning
            // true tells the framework to schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any id other than 17 or 2 returns false, telling the caller that this layout has no such
        // variable.
        if (17 == variableId) {
            setEnabledState((ObservableBoolean) value);
        } else if (2 == variableId) {
            setModel((AppRule) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(AppRule appRule) {
        // Stores the rule into the inherited mRule only. It sets no dirty bit and requests no
        // rebind.
        this.mRule = appRule;
    }

    public void setEnabledState(ObservableBoolean observableBoolean) {
        // Moves the slot 0 listener to the new observable, or drops it when the value is null,
        // then keeps the reference in the inherited mLoading.
        updateRegistration(0, observableBoolean);
        this.mLoading = observableBoolean;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all pending bits under the same lock the flag writers use. No view is
            // touched, so a change marked by onEnabledStateChanged ends here.
            mDirtyFlags = 0L;
        }
    }
}
