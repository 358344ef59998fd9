/*
 * Binds a CustomHookItem to a layout: the hook model's icon resource goes to mboundView1, its
 * remark to mboundView2, and the item's observable enabled flag to a checkbox. Setters and the
 * observed flag OR bits into mDirtyFlags and request a rebind, and executeBindings takes and
 * clears those bits and refreshes only the views they touch. Root and container clicks and root
 * long-clicks are forwarded to the stored handlers along with the current item.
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

import bindingutils.BindingHelper;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import items.CustomHookItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

import com.ixbevan.star.wars.model.HookInfo;

public class SummaryBinding extends AbstractSummaryBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnLongClickListener mCallback2;
    /**
     * Bits: 1 enabled flag changed, 2 click handler, 4 long-click handler, 8 item, 16 everything;
     * the executeBindings masks 24 and 25 combine 16 and 8, plus 1 for 25.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final CheckBox mboundView4;

    /**
     * Five views arrive in objects by index, with the container at 3 and the checkbox at 4; the 1
     * passed on reserves one observation slot, used for the enabled flag.
     */
    private SummaryBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 1, (LinearLayout) objects[3]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objects[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objects[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (CheckBox) objects[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // sourceId 1 is a root click, 2 a root long-click and 3 a container click.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new LongClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        // Overwrites the -1 with 16, which every mask in executeBindings includes, so the first
        // pass wires listeners and binds all values.
        invalidateAll();
    }

    public SummaryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the enabled flag, is observed; a change with field id 0 sets bit 1 and
        // returns true so a rebind follows.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCheckedState((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeCheckedState(ObservableBoolean checkedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by the same ids the setters notify; other ids return false, and a value of
        // the wrong type fails at the cast.
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        } else if (39 != variableId) {
            variableSet = false;
        } else {
            setItem((CustomHookItem) variable);
        }
        return variableSet;
    }

    public void setClickHandler(OnItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        // Neither handler bit is tested in executeBindings, because onClick and onLongClick read
        // the fields when an event fires.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLongClickHandler(ItemLoader LongClickHandler) {
        this.mLongClickHandler = LongClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(CustomHookItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String remark;
        boolean checked;
        int iconResId;
        synchronized (this) {
            // Flags are taken and zeroed under the lock, so changes made during this pass set new
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomHookItem item = this.mItem;
        // Example: flags 1 (only the enabled flag toggled) pass mask 25 but not 24, so icon and
        // remark are skipped and only the checkbox is set; flags 8 pass both masks.
        if ((25 & dirtyFlags) != 0) {
            iconResId = 0;
            remark = null;
            HookInfo model = null;
            if ((24 & dirtyFlags) != 0) {
                if (item != null) {
                    model = item.model;
                }
                // With no item or model the icon id stays 0 and the remark null, and both are
                // still written to the views below.
                if (model != null) {
                    iconResId = model.ht;
                    remark = model.getRemark();
                } else {
                    remark = null;
                }
            }
            ObservableBoolean observableBoolean = item != null ? item.enabled : null;
            // Moves observation slot 0 onto the current item's enabled flag, so a later toggle
            // reaches onFieldChange.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                checked = observableBoolean.get();
            } else {
                checked = false;
            }
        } else {
            checked = false;
            iconResId = 0;
            remark = null;
        }
        if ((16 & dirtyFlags) != 0) {
            this.container.setOnClickListener(this.mCallback3);
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.mboundView0.setOnLongClickListener(this.mCallback2);
            // Listeners and mboundView1's enabled state are set once per full invalidation; the
            // handlers themselves are looked up when events fire.
            BindingHelper.setEnabledState(this.mboundView1, true, 0);
        }
        if ((24 & dirtyFlags) != 0) {
            BindingHelper.setIconResource(this.mboundView1, iconResId);
            TextViewBindingAdapter.setText(this.mboundView2, remark);
        }
        if ((25 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, checked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean callbackArg_1;
        switch (sourceId) {
            case 1:
                OnItemClickListener ClickHandler = this.mClickHandler;
                CustomHookItem Item = this.mItem;
                if (ClickHandler != null) {
                    callbackArg_1 = true;
                } else {
                    callbackArg_1 = false;
                }
                if (callbackArg_1) {
                    ClickHandler.onItemClick(callbackArg_0, Item);
                    return;
                }
                return;
            case 3:
                ClickHandler = this.mClickHandler;
                Item = this.mItem;
                if (ClickHandler != null) {
                    callbackArg_1 = true;
                } else {
                    callbackArg_1 = false;
                }
                if (callbackArg_1) {
                    ClickHandler.onItemClick(callbackArg_0, Item);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View palyer) {
        ItemLoader LongClickHandler = this.mLongClickHandler;
        CustomHookItem Item = this.mItem;
        boolean modelIsNotNull = false;
        if (LongClickHandler != null) {
            modelIsNotNull = true;
        }
        if (modelIsNotNull) {
            return LongClickHandler.onItemLongClick(palyer, Item);
        }
        return false;
    }
}
