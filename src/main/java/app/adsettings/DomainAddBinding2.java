/*
 * Binds a host-entry form by mapping the inflated views into eight slots and passing them to
 * HostsAddBinding. It tracks an int mode and a HostInfo config with bits in mDirtyFlags: 0x1 for
 * mode, 0x2 for config and 0x4 for a full invalidate. Setters set their bit and request a rebind,
 * and executeBindings later snapshots the bits and updates only the views whose masks match.
 * contentInput shows config.host, and hostListener writes edits back into it.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingutils.BindingHelper;

import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.R;

public class DomainAddBinding2 extends HostsAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs listed here fill slots 4 to 7 of the array that mapBindings builds; slots 0 to 3 are
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 4);
        sViewsWithIds.put(R.id.btn_import, 5);
        sViewsWithIds.put(R.id.et_domain, 6);
        sViewsWithIds.put(R.id.btn_add_domain, 7);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener hostListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of xpConfig.host
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
            // localize variables for thread safety
            // xpConfig
            HostInfo xpConfig = mXpConfig;
            // xpConfig != null
            boolean xpConfigJavaLangObjectNull = false;



            // Runs on each text change in contentInput and reads the config at that moment, so an
            // edit made while no HostInfo is set is dropped instead of throwing.
            xpConfigJavaLangObjectNull = (xpConfig) != (null);
            if (xpConfigJavaLangObjectNull) {




                xpConfig.host = callbackArg_0;
            }
        }
    };
    // End Inverse Binding Event Handlers

    public DomainAddBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-element array, indexes 0 to 7, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DomainAddBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[6]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.contentInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // With dirtyFlags at 0x4, both 0x4 & 0x5 and 0x4 & 0x6 are non-zero, so the first
        // executeBindings computes every value and also attaches the text watcher.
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
            // Before the constructor's invalidateAll the field starts as all ones, so any set bit
            // here means work still awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 26 or 12, so the caller knows this binding lacks
        // that variable; id 26 must carry an Integer.
        if (26 == variableId) {
            setMode((int) variable);
        }
        else if (12 == variableId) {
            setXpConfig((HostInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setXpConfig(@Nullable HostInfo XpConfig) {
        this.mXpConfig = XpConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter that runs during binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field(s)
        int mode = this.mMode;
        boolean modeIsEdit = false;
        boolean modeIsBatch = false;
        HostInfo xpConfig = mXpConfig;
        java.lang.String xpConfigHost = null;
        // run
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    // read mode == 1
                    modeIsEdit = (mode) == (1);
                    // read mode == 2
                    modeIsBatch = (mode) == (2);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // read xpConfig.host
                if ((xpConfig) != (null)) {
                    xpConfigHost = xpConfig.host;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, xpConfigHost);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate; the listener reads mXpConfig when fired, so
            // setXpConfig needs no reattachment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, hostListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: mode 2 gives modeIsEdit false and modeIsBatch true, so mboundView1 gets
            // false and mboundView3 gets true; mode 0 passes false to both.
            BindingHelper.setVisible(this.mboundView1, modeIsEdit);
            BindingHelper.setVisible(this.mboundView3, modeIsBatch);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
