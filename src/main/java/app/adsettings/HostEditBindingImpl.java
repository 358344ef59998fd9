/*
 * Binds a HostInfo and an AppItem to a domain edit form. domainInput shows the host and, through a
 * text watcher, writes typed text back into it, while appNameView shows a formatted string that
 * names the app. Setters set dirty bit 1 (domain) or 2 (app) and request a rebind, and
 * invalidateAll sets bit 4 for a full refresh. executeBindings adds bits 0x8 to 0x40 to its local
 * copy of the mask to record which branch of the app name logic it took.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppItem;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public class HostEditBindingImpl extends HostEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 3);
        sViewsWithIds.put(R.id.btn_import, 4);
        sViewsWithIds.put(R.id.et_domain, 5);
        sViewsWithIds.put(R.id.btn_add_domain, 6);
    }

    // views
    private final ScrollView mboundView0;
    /**
     * Runs on each text change in domainInput once the full refresh has attached it. It copies the
     * text into host of the current entry, if there is one, without raising a notice.
     */
    private InverseBindingListener domainInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of domainInfo.host
            String des = TextViewBindingAdapter.getTextString(domainInput);
            HostInfo domainInfo = mDomainInfo;
            if (domainInfo != null) {
                domainInfo.host = des;
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;

    public HostEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HostEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (btn_add_domain) is stored as cancelButton and slot 4 (btn_import) as saveButton.
        // Slot 5 (et_domain) becomes hostInput, and slot 1 becomes domainInput, the input bound to
        // host.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (FixedTextInputEditText) bindings[5]
                , (FixedTextInputEditText) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]

        );
        this.domainInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.appNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside every mask tested in executeBindings (0x5, 0x6 and 0x4), so this
            // one bit forces a complete bind.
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
        // 12 and 3 match the ids that setDomainInfo and setAppItem pass to notifyPropertyChanged.
        if (12 == variableId) {
            setDomainInfo((HostInfo) variable);
        } else if (3 == variableId) {
            setAppItem((AppItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDomainInfo(HostInfo DomainInfo) {
        this.mDomainInfo = DomainInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setAppItem(AppItem AppItem) {
        this.mAppItem = AppItem;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HostInfo domainInfo = mDomainInfo;
        AppItem appItem = mAppItem;
        // read domainInfo.host
        String domainInfoHost = (dirtyFlags & 0x5L) != 0 && domainInfo != null ? domainInfo.host : null;
        boolean appItemNotNull = false;
        String appNameAppItem = null;
        boolean appNameNotEmpty = false;
        String addToPkgText = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // read appItem != null
            appItemNotNull = appItem != null;
            if (appItemNotNull) {
                // 0x10 means an item is present and its name must be read. 0x8 marks that no item
                // is present and is not tested again.
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (appItem != null) {
                // read appItem.appName
                appNameAppItem = appItem.appName;
            }
            // read !TextUtils.isEmpty(appItem.appName)
            appNameNotEmpty = !TextUtils.isEmpty(appNameAppItem);
        }
        // Folds the two checks into one, so appNameNotEmpty is true only for a non-null item with
        // a non-empty appName. For example, appName "Notes" takes 0x10 and then 0x40, while a null
        // item or appName "" takes 0x20.
        if ((dirtyFlags & 0x6L) != 0) {
            // read (appItem != null) && !TextUtils.isEmpty(appItem.appName)
            if (!appItemNotNull) {
                appNameNotEmpty = false;
            }
            if (appNameNotEmpty) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        } else {
            appNameNotEmpty = false;
        }
        // This re-reads appName on the 0x40 branch and gets the same value that was read under
        // 0x10.
        if ((dirtyFlags & 0x40L) != 0 && appItem != null) {
            appNameAppItem = appItem.appName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read the app name, or "自定义屏蔽的域名" when there is none
            String pkgName = !appNameNotEmpty ? "自定义屏蔽的域名" : appNameAppItem;
            addToPkgText = appNameView.getResources().getString(R.string.wu_kong_host_domain_add_to_pkg, pkgName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.domainInput, domainInfoHost);
        }
        // The watcher is attached only on a full refresh. Later setDomainInfo calls reuse it, and
        // because it reads mDomainInfo each time it runs, edits go into the newest entry.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.domainInput, null, null, null, domainInputTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.appNameView, addToPkgText);
        }
    }
}
