/*
 * Binds a list screen layout to its base class. The constructor finds the recycler view, bottom
 * container and save button through a view-id map and passes them to the AppListBaseBinding
 * constructor. The config and enabled-flag variables are only stored, and executeBindings only
 * clears the dirty flags. This binding therefore pushes no values into views; the pending-bindings
 * state is all it tracks.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

public class WrapperListBindingImpl extends AppListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array has
     * four entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bottom_container, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }
    private final RelativeLayout rootLayout;

    public WrapperListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WrapperListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 are passed in the base constructor's order: container, button, recycler
        // view.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[2]
            , (Button) bindings[3]
            , (WrapperRecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 sets the config and id 17 the enabled flag; other ids return false.
        if (2 == variableId) {
            setConfig((AppRule) variable);
        }
        else if (17 == variableId) {
            setEnabledFlag((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the rule without setting a dirty bit or requesting a rebind.
     */
    public void setConfig(AppRule Config) {
        this.model = Config;
    }
    public void setEnabledFlag(ObservableBoolean enabledFlag) {
        this.mSelected = enabledFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableFlag(ObservableBoolean EnableFlag, int fieldId) {
        // For field id 0 it sets bit 0x1 and returns true, so hasPendingBindings reports work
        // until the next pass clears the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
     * Declared last, but it is initialized before the rest of the constructor runs. The
     * invalidateAll call there then replaces the all-ones start value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
