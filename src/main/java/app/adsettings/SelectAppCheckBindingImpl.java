/*
 * Binds the select-app layout so that an ObservableBoolean drives a check box the superclass does
 * not expose. setVariable routes id 19 to setLoading, which registers the observable at slot 0,
 * stores it in the inherited loading field and sets dirty bit 1. onFieldChange sets the same bit
 * when the value changes, and invalidateAll sets bit 2. executeBindings reads the value and checks
 * or unchecks the box whenever either bit is set.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;

public class SelectAppCheckBindingImpl extends SearchListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from ids. Slot 1 is the check box, found through its binding tag and
        // kept private here.
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.ll_select_app, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    private final LinearLayout rootView;
    private final CheckBox checkBox;
    /**
     * Starts with every bit set until the constructor's invalidateAll writes 2.
     */
    private long mDirtyFlags = -1L;

    public SelectAppCheckBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SelectAppCheckBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes the container from slot 3, the list from slot 4 and the search input from slot 2,
        // with one observable slot for loading.
        super(bindingComponent, view, 1, (LinearLayout) bindings[3], (WrapperRecyclerView) bindings[4], (EditText) bindings[2]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        checkBox = (CheckBox) bindings[1];
        checkBox.setTag(null);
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
            // Bit 2 is a full rebind and stays separate from bit 1, which setLoading and value
            // changes set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCheckedStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onCheckedStateChanged(ObservableBoolean observableBoolean, int i) {
        switch (i) {
            // Field id 0 is the whole-value change that ObservableBoolean reports. Returning true
            // lets the framework schedule a rebind.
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
        // Id 19 is also the id that setLoading passes to notifyPropertyChanged. Any other id
        // returns false.
        if (19 == variableId) {
            setLoading((ObservableBoolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(ObservableBoolean observableBoolean) {
        // Replaces the slot 0 listener, so only the most recently passed observable can trigger
        // onFieldChange.
        updateRegistration(0, observableBoolean);
        this.loading = observableBoolean;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and zeroing the mask together under the lock keeps a concurrent flag write
            // from being wiped out by the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean observableBoolean = loading;
        boolean checked = false;
        if ((dirtyFlags & 3L) != 0) {
            checked = false;
            // A missing observable leaves the box unchecked.
            if (observableBoolean != null) {
                checked = observableBoolean.get();
            }
        }
        // Example: the constructor leaves the mask at 2, and 2 & 3 is non-zero, so the box takes
        // the observable's value, or stays unchecked when none was given.
        if ((dirtyFlags & 3L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so a repeated value does not fire the check-change listener again.
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
        }
    }
}
