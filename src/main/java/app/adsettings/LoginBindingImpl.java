/*
 * Binds the login form so that one ObservableBoolean decides which widgets are enabled.
 * setEnabledState registers the observable at local slot 0 and sets dirty bit 1, later value
 * changes set the same bit through onFieldChange, and invalidateAll sets bit 2. executeBindings
 * takes and clears the mask under the lock. If either bit is set, it reads the boolean: true
 * enables the input layout and labels first, second and fifth, while false enables labels third
 * and fourth.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import bindingutils.BindingHelper;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.view.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the three edit texts are found by id, in slots 7 to 9. Slots 1 to 6 hold the input
        // layout and the labels, which are located through their binding tags, and that is why
        // those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_email, 7);
        sViewsWithIds.put(R.id.et_psw, 8);
        sViewsWithIds.put(R.id.et_nickname, 9);
    }

    private final LinearLayout rootView;
    private final TextInputLayout inputLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is not field order: email is slot 7, nickname is slot 9 and password is slot
        // 8, and the labels come from slots 4, 3, 2, 5 and 6.
        super(bindingComponent, view, 1, (FixedTextInputEditText) bindings[7], (FixedTextInputEditText) bindings[9], (FixedTextInputEditText) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        inputLayout = (TextInputLayout) bindings[1];
        inputLayout.setTag(null);
        labelFirst.setTag(null);
        labelSecond.setTag(null);
        labelThird.setTag(null);
        labelFourth.setTag(null);
        labelFifth.setTag(null);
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
            // Bit 2 forces a full pass even when enabledState is never set. The mask 3 in
            // executeBindings covers both this bit and bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledStateChanged(ObservableBoolean observableBoolean, int i) {
        switch (i) {
            // Only field id 0, the whole-value change ObservableBoolean reports, marks bit 1. Any
            // other id leaves the mask alone and returns false.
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
        // Id 18 is the same id that setEnabledState passes to notifyPropertyChanged.
        if (18 == variableId) {
            setEnabledState((ObservableBoolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabledState(ObservableBoolean observableBoolean) {
        // Moves the slot 0 listener to the new observable, or just drops it when null is passed,
        // so only the current observable can mark bit 1 later.
        updateRegistration(0, observableBoolean);
        this.enabledState = observableBoolean;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // First notifies listeners of the bindable property, then schedules executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing inside the lock means a change that arrives during the view
            // updates sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean observableBoolean = enabledState;
        boolean disabled = false;
        boolean enabled = false;
        if ((dirtyFlags & 3L) != 0) {
            enabled = false;
            // A missing observable counts as false, so the disabled set of views is shown.
            if (observableBoolean != null) {
                enabled = observableBoolean.get();
            }
            disabled = !enabled;
        }
        // Worked example: after construction the mask is 2, and 2 & 3 is 2. With no observable,
        // enabled is false and disabled is true, so only labels third and fourth end up enabled.
        if ((dirtyFlags & 3L) != 0) {
            BindingHelper.setLayoutEnabled(inputLayout, enabled);
            BindingHelper.setViewEnabled(labelFirst, enabled);
            BindingHelper.setViewEnabled(labelSecond, enabled);
            BindingHelper.setViewEnabled(labelThird, disabled);
            BindingHelper.setViewEnabled(labelFourth, disabled);
            BindingHelper.setViewEnabled(labelFifth, enabled);
        }
    }
}
