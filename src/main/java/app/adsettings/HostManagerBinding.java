/*
 * Binds the hosts-management screen by mapping nineteen views into SettingsBinding, and keeps one
 * derived text in deepHelpText. That text formats R.string.wu_kong_host_record with the values of
 * two ObservableInt variables, adMode and delayMode. Each setter registers its observable in a
 * local field slot, 0 for adMode and 1 for delayMode, so a later set() on the observable reaches
 * onFieldChange. That handler sets the matching dirty bit, 0x1 or 0x2, and lets the framework
 * rebind. Bit 0x4 marks a full invalidate, and any of the three bits rebuilds the text.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbevan.star.wars.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HostManagerBinding extends SettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 2);
        sViewsWithIds.put(R.id.btn_git_hub, 3);
        sViewsWithIds.put(R.id.ll_local_host_mng, 4);
        sViewsWithIds.put(R.id.btn_manager, 5);
        sViewsWithIds.put(R.id.ll_third_party_host, 6);
        sViewsWithIds.put(R.id.btn_third_party_manager, 7);
        sViewsWithIds.put(R.id.ll_local_whitelist_host_mng, 8);
        sViewsWithIds.put(R.id.btn_whitelist_manager, 9);
        sViewsWithIds.put(R.id.system_less_container, 10);
        sViewsWithIds.put(R.id.ll_system_less, 11);
        sViewsWithIds.put(R.id.cb_system_less, 12);
        sViewsWithIds.put(R.id.tv_web_server, 13);
        sViewsWithIds.put(R.id.btn_apply, 14);
        sViewsWithIds.put(R.id.btn_recovery, 15);
        sViewsWithIds.put(R.id.btn_reboot, 16);
        sViewsWithIds.put(R.id.btn_system_hosts, 17);
        sViewsWithIds.put(R.id.tv_system_hosts, 18);
    }

    public HostManagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indexes 0 to 18; the IDs above fill 2 to 18, leaving slot 0 for the root
        // PtrFrameLayout and slot 1 for the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HostManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two observable registration slots that the setters use
        // through updateRegistration.
        super(bindingComponent, root, 2
            , (Button) bindings[14]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[16]
            , (Button) bindings[15]
            , (Button) bindings[17]
            , (Button) bindings[7]
            , (Button) bindings[9]
            , (CheckBox) bindings[12]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (PtrFrameLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            );
        // Clears the lookup tags mapBindings relied on; the root keeps its binding tag through
        // setRootTag.
        this.pullRefreshLayout.setTag(null);
        this.deepHelpText.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 35 is adMode and 9 is delayMode; any other id returns false, and the value
        // must be an ObservableInt or null.
        if (35 == variableId) {
            setAdMode((androidx.databinding.ObservableInt) variable);
        }
        else if (9 == variableId) {
            setDelayMode((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDelayMode(@Nullable androidx.databinding.ObservableInt DelayMode) {
        // Moves slot 1's listener to the new observable before storing it, so changes on a
        // previously set delayMode stop marking this binding dirty; null just clears the slot.
        updateRegistration(1, DelayMode);
        this.mDelayMode = DelayMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAdMode(@Nullable androidx.databinding.ObservableInt AdMode) {
        updateRegistration(0, AdMode);
        this.mAdMode = AdMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (adMode) is routed to onLocalCountChanged and slot 1 (delayMode) to
        // onWhitelistCountChanged; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLocalCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onWhitelistCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onLocalCountChanged(androidx.databinding.ObservableInt LocalCount, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableInt.set reports; returning true
            // asks the framework to schedule a rebind, while other ids return false and are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
                }
        }
        return false;
    }
    private boolean onWhitelistCountChanged(androidx.databinding.ObservableInt WhitelistCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets a bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field(s)
        androidx.databinding.ObservableInt delayMode = mDelayMode;
        androidx.databinding.ObservableInt adMode = mAdMode;
        java.lang.String delayModeAndAdModeAndroidStringWukongHostRecordDelayModeGetAdModelGet = null;
        int delayModeAndAdModeGet = 0;
        int delayModeAndAdModeAdModeGet = 0;
        // run
        if ((dirtyFlags & 0x7L) != 0) {
            // A null observable contributes 0. Example: adMode holding 3 and delayMode holding 5
            // give getString(R.string.wu_kong_host_record, 3, 5), with adMode's value first.
            if (adMode != null) {
                // read adMode.get()
                delayModeAndAdModeAdModeGet = adMode.get();
            }
            if (delayMode != null) {
                // read delayMode.get()
                delayModeAndAdModeGet = delayMode.get();
            }

            // read @string/wu_kong_host_record
            delayModeAndAdModeAndroidStringWukongHostRecordDelayModeGetAdModelGet = deepHelpText.getResources().getString(R.string.wu_kong_host_record, delayModeAndAdModeAdModeGet, delayModeAndAdModeGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Every dirty bit feeds this one text, so computing and applying it share the mask
            // 0x7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deepHelpText, delayModeAndAdModeAndroidStringWukongHostRecordDelayModeGetAdModelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
