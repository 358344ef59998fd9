/*
 * Binds one skip-rule row: a WhiteRuleItem's model supplies the remark and act texts, and its
 * enabled observable drives a checkbox. Setters and the enabled callback set bits in mDirtyFlags
 * under the object lock and request a rebind; executeBindings takes and clears them and touches
 * only views whose inputs changed. Clicks on mboundView0 and on the root LinearLayout, and long
 * clicks on mboundView0, return through numbered callbacks that hand the current skipItem to the
 * handler fields.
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
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.WhiteRuleItem;
import me.app.skip.model.TaskInfo;

/**
 * Acts as the target of the listener objects built in the constructor, which report a source id
 * with each event.
 */
public class SkipItemBinding extends SkipItemBindingBase implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final TextView remarkView;
    private final TextView actView;
    private final CheckBox mboundView4;
    // listeners
    private final View.OnLongClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SkipItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 5 views, indices 0 to 4, from the inflated root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SkipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (0, skipItem.enabled); bindings[3] becomes the base class's root
        // field.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        // this.root is the LinearLayout field, not the root parameter; each tag is cleared once
        // mapBindings has located the view.
        this.root.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        remarkView = (TextView) bindings[1];
        remarkView.setTag(null);
        actView = (TextView) bindings[2];
        actView.setTag(null);
        mboundView4 = (CheckBox) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new LongClickListener(this, 1);
        mCallback1 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Sets 0x10 so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are 0x1 enabled, 0x2 handler, 0x4 longHandler, 0x8 skipItem and 0x10 full
            // refresh; assignment replaces the initial -1.
            mDirtyFlags = 0x10L;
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
        // Handles the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
        boolean variableSet = true;
        if (28 == variableId) {
            setHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setSkipItem((WhiteRuleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x2 is tested by no mask in executeBindings; the handler is read when a click arrives.
     */
    public void setHandler(OnItemClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * As with setHandler, 0x4 triggers no view work; onLongClick reads the field at click time.
     */
    public void setLongHandler(ItemLoader LongHandler) {
        this.longHandler = LongHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * 0x8 lies in both the 0x18 and 0x19 masks, so a new item refreshes the texts, the checkbox
     * and the enabled registration.
     */
    public void setSkipItem(WhiteRuleItem SkipItem) {
        this.skipItem = SkipItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onCheckedChanged(ObservableBoolean from, int fieldId) {
        // 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take-and-clear under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String skipItemModelRemark = null;
        String skipItemModelAct = null;
        ObservableBoolean findViewById = null;
        WhiteRuleItem skipItem = this.skipItem;
        boolean skipItemEnabledGet = false;
        TaskInfo skipItemModel = null;

        // 0x19 means an enabled change, a new item or a full refresh; an enabled-only change (0x1)
        // skips the model read below and leaves both texts as they were.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                // read skipItem.model
                if (skipItem != null) {
                    skipItemModel = skipItem.model;
                }
                // A null item or model sets both texts to null.
                if (skipItemModel != null) {
                    // read skipItem.model.remark
                    skipItemModelRemark = skipItemModel.remark;
                    // read skipItem.model.act
                    skipItemModelAct = skipItemModel.act;
                }
            }
            // read skipItem.enabled
            if (skipItem != null) {
                findViewById = skipItem.enabled;
            }
            // Runs on every 0x19 pass, switching slot 0 to the current item's enabled or dropping
            // it when null.
            updateRegistration(0, findViewById);

            // read skipItem.enabled.get()
            if (findViewById != null) {
                // A null item or enabled leaves the checkbox unchecked.
                skipItemEnabledGet = findViewById.get();
            }
        }
        // Listeners are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            root.setOnClickListener(mCallback3);
            mboundView0.setOnLongClickListener(mCallback2);
            mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.remarkView, skipItemModelRemark);
            TextViewBindingAdapter.setText(this.actView, skipItemModelAct);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, skipItemEnabledGet);
        }
    }

    /**
     * sourceId is not checked, since id 1 is the only long-click source. Returns the handler's
     * result as the consumed flag, or false with no handler.
     */
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ItemLoader longHandler = this.longHandler;
        WhiteRuleItem viewModel = this.skipItem;

        boolean longHandlerJavaLangObjectNull = (longHandler) != (null);
        if (longHandlerJavaLangObjectNull) {
            return longHandler.onItemLongClick(callbackArg_0, viewModel);
        }

        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Id 2 is a click on mboundView0 and id 3 on the root LinearLayout; both pass the view and
        // current skipItem on, and do nothing with a null handler.
        switch (sourceId) {
            case 2: {
                OnItemClickListener handler = this.handler;
                WhiteRuleItem viewModel = this.skipItem;

                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                OnItemClickListener handler = this.handler;
                WhiteRuleItem viewModel = this.skipItem;
                if (handler != null) {
                    handler.onItemClick(callbackArg_0, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
