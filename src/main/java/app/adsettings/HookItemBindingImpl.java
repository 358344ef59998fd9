/*
 * Binds one HideViewItem row to its views. The item's ViewHookInfo supplies a view name and a view
 * id for the two text lines, and the item's enabled ObservableBoolean drives the checkbox. Setters
 * set dirty bits and request a rebind; executeBindings clears them and updates only the affected
 * views. The enabled flag is registered as local field 0, so a toggle refreshes the checkbox on
 * its own. Taps on the root or content layout and long presses on the content layout are forwarded
 * with the current item to the stored handlers.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;
import items.HideViewItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import bindingutils.BindingHelper;

public class HookItemBindingImpl extends AbstractHookItemBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout contentLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final CheckBox checkBox;
    private final View.OnClickListener adState;
    private final View.OnClickListener mCallback1;
    private final View.OnLongClickListener mCallback2;
    /**
     * Bits are 0x1 enabled flag, 0x2 click handler, 0x4 long-click handler, 0x8 item and 0x10 full
     * rebind. The all-ones start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public HookItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field. bindings[3] is the root layout held by the base
        // class.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        this.adState = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so this forces a complete pass.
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
        // Ids 28, 29 and 39 select the click-handler, long-click-handler and item setters; other
        // ids return false.
        boolean variableSet = true;
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setItem((HideViewItem) variable);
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

    public void setLongClickHandler(ItemLoader longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(HideViewItem item) {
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

    private boolean onObservableBooleanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        // ObservableBoolean reports a change with field id 0. Only then is the checkbox bit set
        // and true returned, so a rebind follows.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so a change made while views
            // update sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hideViewItemInfoDescribeViewNameString = null;
        String hideViewItemInfoDescribeViewIdString = null;
        ViewHookInfo itemSuperInfo = null;
        ObservableBoolean fieldEnabled = null;
        HideViewItem item = this.item;
        boolean fieldEnabledGet = false;

        // 0x19 covers the enabled flag, the item and full rebinds, while labels are rebuilt only
        // under 0x18. Example: setItem sets 0x8, so the labels and checkbox update but the
        // listeners are not reattached.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    itemSuperInfo = item.info;
                }
                // A missing item or info leaves both labels null, which clears the text views.
                if (itemSuperInfo != null) {
                    hideViewItemInfoDescribeViewNameString = itemSuperInfo.describeViewName();
                    hideViewItemInfoDescribeViewIdString = itemSuperInfo.describeViewId();
                }
            }

            if (item != null) {
                fieldEnabled = item.enabled;
            }
            // Points the observer at the current item's flag, or removes it when the item or flag
            // is null, so a replaced item stops triggering rebinds.
            updateRegistration(0, fieldEnabled);

            if (fieldEnabled != null) {
                fieldEnabledGet = fieldEnabled.get();
            }
        }
        // Runs only on a full rebind. The listeners read the handlers and item when fired, and
        // both text views get setEnabledState with the same fixed arguments each time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(adState);
            this.contentLayout.setOnClickListener(mCallback1);
            this.contentLayout.setOnLongClickListener(mCallback2);
            BindingHelper.setEnabledState(this.titleText, true, 0);
            BindingHelper.setEnabledState(this.subtitleText, true, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hideViewItemInfoDescribeViewNameString);
            TextViewBindingAdapter.setText(this.subtitleText, hideViewItemInfoDescribeViewIdString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no flag the checkbox is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, fieldEnabledGet);
        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        ItemLoader longClickHandler = this.longClickHandler;
        HideViewItem item = this.item;

        if (longClickHandler != null) {
            return longClickHandler.onItemLongClick(callbackArg_0, item);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnItemClickListener clickHandler = null;
        HideViewItem item = null;

        // Root (3) and content (1) taps behave the same. Any other source id does nothing, and a
        // missing handler drops the tap.
        switch(sourceId) {
            case 3: {
                clickHandler = this.clickHandler;
                item = this.item;

                if (clickHandler != null) {
                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 1: {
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
