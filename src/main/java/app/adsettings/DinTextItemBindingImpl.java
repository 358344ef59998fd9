/*
 * Binds one IfwAppItem row to its views. The item's app supplies the icon, name and package text,
 * and its index is shown as a number in the DinTextView. Setters record a dirty bit and request a
 * rebind; executeBindings consumes the bits and updates only the views whose inputs changed. The
 * content layout forwards taps to the click handler and long presses to the long-click handler,
 * each receiving the view and the current item.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import com.lorrivex.sunflower.assistant.model.AdSkipSettings;
import com.lorrivex.sunflower.view.DinTextView;
import items.IfwAppItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import bindingutils.BindingHelper;

public class DinTextItemBindingImpl extends AbstractDinTextBinding implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout contentLayout;
    private final ImageView iconView;
    private final TextView titleText;
    private final TextView subtitleText;
    private final View.OnLongClickListener adState;
    private final View.OnClickListener mCallback1;
    /**
     * Bits are 0x1 click handler, 0x2 long-click handler, 0x4 item and 0x8 full rebind. 0xc (item
     * or full) is the mask for every item-derived view.
     */
    private long mDirtyFlags = -1L;

    public DinTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DinTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable local fields, nothing ever reaches onFieldChange. bindings[4] is
        // the DinTextView kept by the base class.
        super(bindingComponent, root, 0
                , (DinTextView) bindings[4]
        );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.dinTextView.setTag(null);
        setRootTag(root);
        // listeners
        this.adState = new LongClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone forces a complete pass, because both masks in executeBindings include it.
            mDirtyFlags = 8L;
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
        // Ids 28, 29 and 39 map to the three setters; any other id returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setItem((IfwAppItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLongClickHandler(ItemLoader longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(IfwAppItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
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
        String stringItemIndex = null;
        int fieldPackageNameToStringInt = 0;
        AdSkipSettings fieldPackageName = null;
        String fieldPackageNamePackageName = null;
        IfwAppItem item = this.item;

        // Example: setItem on an item with index 7 sets 0x4, so the label becomes "7". With a null
        // item the label is "0" and the app is null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                fieldPackageNameToStringInt = item.index;
                fieldPackageName = item.app;
            }

            // Concatenation turns the int index into its decimal text.
            stringItemIndex = "" + fieldPackageNameToStringInt;

            // A null app leaves the package text null, which clears the subtitle.
            if (fieldPackageName != null) {
                fieldPackageNamePackageName = fieldPackageName.packageName;
            }
        }
        // Listeners are attached once per full rebind. They read the handlers and item when fired,
        // so changing a handler needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(mCallback1);
            this.contentLayout.setOnLongClickListener(adState);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingHelper.bindAppIcon(this.iconView, fieldPackageName);
            BindingHelper.bindAppName(this.titleText, fieldPackageName);
            TextViewBindingAdapter.setText(this.subtitleText, fieldPackageNamePackageName);
            TextViewBindingAdapter.setText(this.dinTextView, stringItemIndex);
        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        ItemLoader longClickHandler = this.longClickHandler;
        IfwAppItem item = this.item;

        if (longClickHandler != null) {
            return longClickHandler.onItemLongClick(callbackArg_0, item);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With no handler the tap is ignored; the item passed may be null.
        OnItemClickListener clickHandler = this.clickHandler;
        IfwAppItem item = this.item;

        if (clickHandler != null) {
            clickHandler.onItemClick(callbackArg_0, item);
        }
    }
}
