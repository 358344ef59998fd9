/*
 * A concrete SettingsBinding2 for an app item layout. It pulls ten views out of the root by slot
 * and keeps an app rule and an ObservableBoolean in the inherited fields. Pending work is tracked
 * in a dirty mask. executeBindings clears that mask without touching any view, so the views keep
 * whatever the layout or other code sets on them.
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

public class AppItemBindingImpl extends SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every slot except 0 is named here by layout id. Slot 0 is the root LinearLayout, read
        // directly from the bindings array.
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

    // views
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public AppItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which onFieldChange treats
        // as the ObservableBoolean.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[7]
                , (NestedScrollView) bindings[1]
                , (Button) bindings[8]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[5]

        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Like the starting value of -1, this makes hasPendingBindings return true until
            // executeBindings clears the mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 stores an AppRule and id 17 stores an ObservableBoolean. Any other id returns false
        // and changes nothing. A non-null value of the wrong type under a known id throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setAppInfo((AppRule) variable);
        } else if (17 == variableId) {
            setEnabledState((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppInfo(AppRule AppInfo) {
        this.mAppInfo = AppInfo;
    }

    public void setEnabledState(ObservableBoolean EnabledState) {
        this.mEnabled = EnabledState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notice with field id 0, which the data binding library uses for a change to the whole
     * value, sets bit 1 and returns true. Other ids are ignored.
     */
    private boolean onEnabledChange(ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // After the mask is cleared, hasPendingBindings reports false until another change sets a
        // bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
