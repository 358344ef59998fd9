/*
 * Binds the proxy settings screen: it looks up 19 view slots, hands most of them to the parent
 * constructor, and keeps two counters shown in the dinTvA and dinTvD text views up to date.
 * Setters and observable-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and rewrites only the text views whose bits are set.
 * Bit 0x10 means "refresh everything", bit 0x8 drives dinTvA and bit 0x2 drives dinTvD. Every
 * access to mDirtyFlags happens under the instance lock, so flags set while binding runs are kept
 * for the next pass.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;

public class ProxySettingsBinding extends ActShaProxyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to the slot index it gets in the bindings array. The
        // constructor's casts depend on these indexes, so changing one here means changing the
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.proxy_server_open, 4);
        sViewsWithIds.put(R.id.proxy_status, 5);
        sViewsWithIds.put(R.id.floating_open, 6);
        sViewsWithIds.put(R.id.floating_status, 7);
        sViewsWithIds.put(R.id.item_proxy_dns_start, 8);
        sViewsWithIds.put(R.id.sw_dns_start, 9);
        sViewsWithIds.put(R.id.item_proxy_dns_cfg, 10);
        sViewsWithIds.put(R.id.item_proxy_dns_desc, 11);
        sViewsWithIds.put(R.id.sw_dns_cfg, 12);
        sViewsWithIds.put(R.id.item_net_apps, 13);
        sViewsWithIds.put(R.id.tv_proxy_app_cnt, 14);
        sViewsWithIds.put(R.id.item_net_proxy, 15);
        sViewsWithIds.put(R.id.tv_proxy_cnt, 16);
        sViewsWithIds.put(R.id.ll_block_host, 17);
        sViewsWithIds.put(R.id.ll_skip_statistics, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ProxySettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count. Slots 0 to 2 are views found through binding tags and are not in
        // the id map: the root ScrollView and the two counter text views. Slots 3 to 18 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProxySettingsBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // 4 is the number of observable slots used by onFieldChange (cases 0 to 3). Each cast must
        // match the view type in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, _root, 4
            , (android.widget.LinearLayout) _bindings[6]
            , (android.widget.CheckBox) _bindings[7]
            , (android.widget.LinearLayout) _bindings[13]
            , (android.widget.LinearLayout) _bindings[15]
            , (android.widget.LinearLayout) _bindings[10]
            , (android.widget.TextView) _bindings[11]
            , (android.widget.LinearLayout) _bindings[8]
            , (android.widget.LinearLayout) _bindings[17]
            , (android.widget.LinearLayout) _bindings[18]
            , (android.widget.LinearLayout) _bindings[4]
            , (android.widget.CheckBox) _bindings[5]
            , (android.widget.CheckBox) _bindings[12]
            , (android.widget.CheckBox) _bindings[9]
            , (androidx.appcompat.widget.Toolbar) _bindings[3]
            , (com.lorrivex.sunflower.view.DinTextView) _bindings[1]
            , (com.lorrivex.sunflower.view.DinTextView) _bindings[14]
            , (com.lorrivex.sunflower.view.DinTextView) _bindings[16]
            , (com.lorrivex.sunflower.view.DinTextView) _bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) _bindings[0];
        // Clears the binding tags that were used to find the views, so the tags don't stay on the
        // view tree.
        this.mboundView0.setTag(null);
        this.dinTvA.setTag(null);
        this.dinTvD.setTag(null);
        setRootTag(_root);
        // Runs last, once all view fields are assigned, so that the first executeBindings pass can
        // write to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, which drops any pending individual bits. 0x10
                // falls inside both masks tested in executeBindings, so both text views get
                // refreshed.
                mDirtyFlags = 0x10L;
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
        // The ids are the layout's variable ids. Any other id returns false so the caller can tell
        // the variable is not in this layout.
        if (30 == variableId) {
            setProxyOpen((androidx.databinding.ObservableBoolean) variable);
        }
        else if (6 == variableId) {
            setCountB((androidx.databinding.ObservableInt) variable);
        }
        else if (31 == variableId) {
            setFloatingOpen((androidx.databinding.ObservableBoolean) variable);
        }
        else if (5 == variableId) {
            setCountA((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountA(@Nullable androidx.databinding.ObservableInt CountA) {
        // Registers the observable in local slot 3, so that later changes to its value arrive at
        // onFieldChange case 3 and set bit 0x8 again. Passing null unregisters the previous
        // observable.
        updateRegistration(3, CountA);
        // The value is stored in mCountB. executeBindings reads mCountB as CountA and shows it in
        // dinTvA.
        this.mCountB = CountA;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCountB(@Nullable androidx.databinding.ObservableInt CountB) {
        // Uses local slot 1, so value changes arrive at case 1 and set bit 0x2.
        updateRegistration(1, CountB);
        // The value is stored in mCountA. executeBindings reads mCountA as CountB and shows it in
        // dinTvD.
        this.mCountA = CountB;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Stores the observable but does not register it, set a dirty bit or request a rebind.
     */
    public void setProxyOpen(@Nullable androidx.databinding.ObservableBoolean ProxyOpen) {
        this.mOptionA = ProxyOpen;
    }
    public void setFloatingOpen(@Nullable androidx.databinding.ObservableBoolean FloatingOpen) {
        this.mOptionB = FloatingOpen;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProxyOpenFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onProxyCountFlagChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onFloatingOpenFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onDnsCountFlagChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onProxyOpenFlagChanged(androidx.databinding.ObservableBoolean FlagObj, int fieldId) {
        // fieldId 0 is the id an observable primitive reports when its whole value is set. Other
        // field ids set nothing and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProxyCountFlagChanged(androidx.databinding.ObservableInt FlagObj, int fieldId) {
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
    private boolean onFloatingOpenFlagChanged(androidx.databinding.ObservableBoolean FlagObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDnsCountFlagChanged(androidx.databinding.ObservableInt FlagObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives during binding
        // therefore sets fresh bits and causes another pass, and its update is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt CountA = mCountB;
        androidx.databinding.ObservableInt CountB = mCountA;
        java.lang.String countAText = null;
        java.lang.String countBText = null;

        // 0x12 combines bit 0x2 (the dinTvD counter) with 0x10 (full refresh). For example, after
        // setCountA only 0x8 is set: 0x8 & 0x18 is non-zero and 0x8 & 0x12 is zero, so only dinTvA
        // is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null observable is shown as "0". Concatenating with "" turns the int into its
            // decimal text.
            countBText = "" + (CountB != null ? CountB.get() : 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            countAText = "" + (CountA != null ? CountA.get() : 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.dinTvA, countAText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.dinTvD, countBText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
