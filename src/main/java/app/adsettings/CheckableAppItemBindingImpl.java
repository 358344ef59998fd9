/*
 * Binds one ExpressAppItem row to its views. Setters store the item or click handler, set a bit in
 * mDirtyFlags and request a rebind; executeBindings later consumes those bits and pushes only the
 * affected values into the views. The item's enabled ObservableBoolean is registered as local
 * field 0, so toggling it comes back through onFieldChange and refreshes just the checkbox. Taps
 * on the root and content layouts both reach onClick, which forwards the tapped view and the
 * current item to the click handler.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import com.ixbevan.star.wars.model.AppInfo;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.ExpressAppItem;
import bindingutils.BindingHelper;

public class CheckableAppItemBindingImpl extends AbstractAppItemBinding implements ClickListener.ClickCallback {

    /**
     * Both are null, so mapBindings collects the six views without included layouts or a view-id
     * map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout contentLayout;
    private final TextView titleText;
    private final TextView packageText;
    private final CheckBox checkBox;
    private final ImageView iconView;
    private final View.OnClickListener adState;
    private final View.OnClickListener mCallback2;
    /**
     * Bits are 0x1 enabled flag changed, 0x2 click handler, 0x8 item and 0x10 full rebind. The
     * all-ones start value is narrowed to 0x10 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CheckableAppItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckableAppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the item's enabled flag. bindings[3] is the row
        // layout kept by the base class.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.packageText = (TextView) bindings[2];
        this.packageText.setTag(null);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        this.adState = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Makes the first executeBindings attach the listeners and set every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10. Every mask in executeBindings includes 0x10, so
            // the next pass refreshes everything.
            mDirtyFlags = 16L;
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
        // Ids 28, 29 and 39 route to the three setters. Any other id returns false, telling the
        // caller this binding has no such variable.
        boolean variableSet = true;
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setItem((ExpressAppItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Only stores the handler, with no dirty bit or rebind; no view value or listener in this
     * class depends on it.
     */
    public void setLongClickHandler(ItemLoader longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    public void setItem(ExpressAppItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onObservableBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableBoolean reports a change with field id 0. Only then is the checkbox bit set and
     * true returned, so a rebind follows.
     */
    private boolean onObservableBooleanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppInfo model = null;
        ObservableBoolean fieldEnabled = null;
        ExpressAppItem item = this.item;
        boolean appTypeNotExpress = false;
        boolean appTypeExpress = false;
        String packageName = null;
        boolean fieldEnabledGet = false;

        // 0x19 (enabled, item or full) means the checkbox state is re-read, and the inner 0x18
        // (item or full) also recomputes the model values. Example: toggling the checkbox sets
        // only 0x1, so the texts, icon and enabled states are left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    model = item.model;
                }
                // With no item or no model, appType stays 0. The root is then enabled, the icon
                // disabled and the package text cleared.
                int appType = 0;
                if (model != null) {
                    appType = model.appType;
                    packageName = model.packageName;
                }
                appTypeNotExpress = appType != 18;
                appTypeExpress = appType == 18;
            }

            if (item != null) {
                fieldEnabled = item.enabled;
            }
            // Moves the observer to the current item's flag, or drops it when there is none, so
            // later toggles reach onFieldChange.
            updateRegistration(0, fieldEnabled);

            if (fieldEnabled != null) {
                fieldEnabledGet = fieldEnabled.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingHelper.setViewEnabled(this.rootLayout, appTypeNotExpress);
            BindingHelper.bindAppTitle(this.titleText, model);
            TextViewBindingAdapter.setText(this.packageText, packageName);
            BindingHelper.setViewEnabled(this.iconView, appTypeExpress);
        }
        // Listeners are attached only on a full rebind. They read clickHandler and item when
        // fired, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback2);
            this.contentLayout.setOnClickListener(adState);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, fieldEnabledGet);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnItemClickListener clickHandler = null;
        ExpressAppItem item = null;

        // Both sources behave the same. With no handler the tap is ignored, and the item passed
        // may be null if none was set.
        switch(sourceId) {
            case 1: {
                clickHandler = this.clickHandler;
                item = this.item;

                if (clickHandler != null) {
                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                clickHandler = this.clickHandler;
                item = this.item;

                if (clickHandler != null) {
                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
}
