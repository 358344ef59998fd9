/*
 * Binds a BlockViewRuleItem to a layout. The item's rule model fills a subtitle, an optional
 * remark and an update time, its hookEnabled flag shows or hides the container and time, and its
 * observable enabled flag drives a checkbox. Setters and the observed flag set bits in mDirtyFlags
 * and request a rebind, and executeBindings later takes those bits and refreshes only the views
 * they affect. Clicks on the root or container, and long-clicks on the root, go to the handlers
 * with the current item.
 */
package app.adsettings;

import android.text.TextUtils;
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
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.BlockViewRuleItem;

import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.Date;

public class DetailSwitchBinding extends AbstractDetailBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnLongClickListener mCallback1;
    /**
     * Bit 1 means the enabled flag changed, 2 the click handler, 4 the long-click handler, 8 the
     * item, and 16 a full invalidation; executeBindings tests them with masks 24 (16|8) and 25
     * (16|8|1).
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final CheckBox mboundView5;

    /**
     * objects holds the six mapped views by index, with the container at 4 and the checkbox at 5;
     * the 1 passed on reserves the one observation slot, used for the enabled flag.
     */
    private DetailSwitchBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 1, (LinearLayout) objects[4]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objects[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objects[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) objects[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (CheckBox) objects[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Callback ids 2 and 3 (clicks on root and container) and 1 (long-click on root) come back
        // to onClick and onLongClick as sourceId.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new LongClickListener(this, 1);
        invalidateAll();
    }

    public DetailSwitchBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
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
            // Assigns rather than ORs because bit 16 alone already passes every mask in
            // executeBindings.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the enabled flag registered in executeBindings; only its field id 0 sets bit
        // 1, so the next pass refreshes just the checkbox.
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
        // The ids match those the setters pass to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        } else if (39 != variableId) {
            variableSet = false;
        } else {
            setItem((BlockViewRuleItem) variable);
        }
        return variableSet;
    }

    public void setClickHandler(OnItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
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

    public void setItem(BlockViewRuleItem Item) {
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
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BlockViewRuleItem item = this.mItem;
        Date time = null;
        String display = null;
        boolean visible = false;
        String subtitle = null;
        boolean remarkEmpty = false;
        boolean checked = false;
        // Example: after only setItem the flags are 8, so 25&8 and 24&8 are non-zero and texts,
        // visibility and checkbox refresh, while 16&8 is zero and the listeners stay untouched; if
        // only the enabled flag toggles the flags are 1, and only the checkbox refreshes.
        if ((25 & dirtyFlags) != 0) {
            boolean isVisible;
            AdRuleInfo data = null;
            if ((24 & dirtyFlags) != 0) {
                if (item != null) {
                    data = item.model;
                    isVisible = item.hookEnabled;
                } else {
                    isVisible = false;
                }
                if (data != null) {
                    time = data.updateTime;
                    display = data.getDisplayRemark();
                    subtitle = data.ad;
                }
                remarkEmpty = TextUtils.isEmpty(display);
                visible = isVisible;
            }
            ObservableBoolean enabled = item != null ? item.enabled : null;
            // Points observation slot 0 at the current item's enabled flag so a later toggle
            // reaches onFieldChange.
            updateRegistration(0, enabled);
            if (enabled != null) {
                checked = enabled.get();
            }
        }
        if ((24 & dirtyFlags) != 0) {
            // mboundView1 shows the rule's ad text, mboundView2 the display remark only when
            // non-empty, and mboundView3 the update time, visible exactly when the container is.
            BindingHelper.setVisible(this.container, visible);
            TextViewBindingAdapter.setText(this.mboundView1, subtitle);
            BindingHelper.setVisible(this.mboundView2, !remarkEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, display);
            BindingHelper.setTimeVisible(this.mboundView3, visible);
            BindingHelper.setTime(this.mboundView3, time);
        }
        if ((16 & dirtyFlags) != 0) {
            // Listeners are attached only on a full invalidation, since they look up the handlers
            // when fired.
            container.setOnClickListener(this.mCallback3);
            mboundView0.setOnLongClickListener(this.mCallback1);
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
        if ((25 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, checked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean callbackArg_1;
        switch (sourceId) {
            case 2:
                OnItemClickListener ClickHandler = this.mClickHandler;
                BlockViewRuleItem Item = this.mItem;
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
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked since the root's long-click callback is the only one; with no
        // handler it returns false, leaving the event unconsumed.
        ItemLoader LongClickHandler = this.mLongClickHandler;
        BlockViewRuleItem Item = this.mItem;
        boolean result = false;
        if (LongClickHandler != null) {
            result = true;
        }
        if (result) {
            return LongClickHandler.onItemLongClick(callbackArg_0, Item);
        }
        return false;
    }
}
