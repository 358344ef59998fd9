package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ixbevan.star.wars.R;

import bindingutils.BindingHelper;

/**
 * Permission check rows. The four observable grants tick the status boxes of their rows and the
 * Boolean flags show or hide the optional rows (enabledFlag is the one setLoading sets).
 * Dirty bits: 0x1 expanded, 0x2 checked, 0x4 focused, 0x8 pressed, 0x10 loading, 0x20 visible,
 * 0x40 divider, 0x80 hidden, 0x100 error, 0x200 full rebind.
 */
public class PermissionCheckBinding extends FlagsBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.check_accessibility_status, 1);
        sViewsWithIds.put(R.id.check_background_lock, 2);
        sViewsWithIds.put(R.id.check_use_battery, 3);
        sViewsWithIds.put(R.id.check_device_admin, 4);
        sViewsWithIds.put(R.id.check_ignore_battery_optimization, 5);
        sViewsWithIds.put(R.id.check_auto_start, 6);
        sViewsWithIds.put(R.id.check_background_start, 7);
        sViewsWithIds.put(R.id.check_float_windows, 8);
        sViewsWithIds.put(R.id.app_floating_notification, 9);
    }

    private final LinearLayout rootLayout;
    private final CheckBox accessibilityStatus;
    private final CheckBox deviceAdminStatus;
    private final CheckBox batteryOptimizationStatus;
    private final CheckBox floatWindowsStatus;
    private long mDirtyFlags = -1L;

    public PermissionCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PermissionCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accessibilityStatus = (CheckBox) bindings[10];
        this.accessibilityStatus.setTag(null);
        this.deviceAdminStatus = (CheckBox) bindings[11];
        this.deviceAdminStatus.setTag(null);
        this.batteryOptimizationStatus = (CheckBox) bindings[12];
        this.batteryOptimizationStatus.setTag(null);
        this.floatWindowsStatus = (CheckBox) bindings[13];
        this.floatWindowsStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1: setExpanded((ObservableBoolean) variable); break;
            case 4: setPressed((ObservableBoolean) variable); break;
            case 7: setChecked((ObservableBoolean) variable); break;
            case 14: setFocused((ObservableBoolean) variable); break;
            case 20: setVisible((Boolean) variable); break;
            case 21: setLoading((Boolean) variable); break;
            case 22: setDivider((Boolean) variable); break;
            case 23: setHidden((Boolean) variable); break;
            case 24: setError((Boolean) variable); break;
            default: return false;
        }
        return true;
    }

    private void dirty(long bit, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    public void setExpanded(ObservableBoolean value) {
        updateRegistration(0, value);
        this.expandedFlag = value;
        dirty(0x1L, 1);
    }

    @Override
    public void setChecked(ObservableBoolean value) {
        updateRegistration(1, value);
        this.checkedFlag = value;
        dirty(0x2L, 7);
    }

    @Override
    public void setFocused(ObservableBoolean value) {
        updateRegistration(2, value);
        this.focusedFlag = value;
        dirty(0x4L, 14);
    }

    @Override
    public void setPressed(ObservableBoolean value) {
        updateRegistration(3, value);
        this.pressedFlag = value;
        dirty(0x8L, 4);
    }

    @Override
    public void setLoading(Boolean value) {
        this.enabledFlag = value;
        dirty(0x10L, 21);
    }

    @Override
    public void setVisible(Boolean value) {
        this.visibleFlag = value;
        dirty(0x20L, 20);
    }

    @Override
    public void setDivider(Boolean value) {
        this.dividerFlag = value;
        dirty(0x40L, 22);
    }

    @Override
    public void setHidden(Boolean value) {
        this.hiddenFlag = value;
        dirty(0x80L, 23);
    }

    @Override
    public void setError(Boolean value) {
        this.errorFlag = value;
        dirty(0x100L, 24);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 hold expanded, checked, focused and pressed, whose bits are 1 << slot.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static boolean get(ObservableBoolean value) {
        return value != null && value.get();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x201L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.accessibilityStatus, get(expandedFlag));
        }
        if ((dirtyFlags & 0x202L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.deviceAdminStatus, get(checkedFlag));
        }
        if ((dirtyFlags & 0x204L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.batteryOptimizationStatus, get(focusedFlag));
        }
        if ((dirtyFlags & 0x208L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.floatWindowsStatus, get(pressedFlag));
        }
        if ((dirtyFlags & 0x210L) != 0) {
            BindingHelper.setVisible(this.sixthRowLayout, Boolean.TRUE.equals(enabledFlag));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            BindingHelper.setVisible(this.fifthRowLayout, Boolean.TRUE.equals(visibleFlag));
        }
        if ((dirtyFlags & 0x240L) != 0) {
            BindingHelper.setVisible(this.eighthRowLayout, Boolean.TRUE.equals(dividerFlag));
        }
        if ((dirtyFlags & 0x280L) != 0) {
            BindingHelper.setVisible(this.firstRowLayout, Boolean.TRUE.equals(hiddenFlag));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            BindingHelper.setVisible(this.secondRowLayout, Boolean.TRUE.equals(errorFlag));
        }
    }
}
