/*
 * Binds one rule row: rule name, child count, update date, and a checkbox mirroring the item's
 * enabled ObservableBoolean. Setters store the item, click handler or loader and set a dirty bit,
 * a change of that observable sets bit 1 via onFieldChange, and executeBindings writes only the
 * views those bits reach. A click on the row or on the container goes to the current click
 * handler, and a long click on the row to the current loader.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.model.AppRule;

import java.util.Date;

import app.ui.rules.LocalHostRuleItem;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public class RvIvLocalHostRulesBinding extends DateItemBinding implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView ruleNameView;
    @NonNull
    private final TextView childCountView;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final TextView dateView;
    @Nullable
    private final View.OnLongClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public RvIvLocalHostRulesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views: 0 row layout, 1 name, 2 container handed to the base class, 3 child
        // count, 4 checkbox, 5 date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RvIvLocalHostRulesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 gives slot 0 to the item's enabled observable.
        super(bindingComponent, root, 1, (LinearLayout)bindings[2]);
        this.container.setTag((Object)null);
        this.itemLayout = (LinearLayout)bindings[0];
        this.itemLayout.setTag((Object)null);
        this.ruleNameView = (TextView)bindings[1];
        this.ruleNameView.setTag((Object)null);
        this.childCountView = (TextView)bindings[3];
        this.childCountView.setTag((Object)null);
        this.checkBox = (CheckBox)bindings[4];
        this.checkBox.setTag((Object)null);
        this.dateView = (TextView)bindings[5];
        this.dateView.setTag((Object)null);
        this.setRootTag(root);
        // Source ids: 1 marks a row click, 2 a row long click, 3 a container click.
        this.mCallback2 = new LongClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    protected void executeBindings() {
        String itemChildCountJavaLangString = null;
        Date itemModelUpdateTimeJavaUtilDate = null;
        AppRule itemModel = null;
        boolean localHostRuleItem = false;
        ObservableBoolean localHostRuleAdModelsLocalHostRuleItemNull = null;
        long dirtyFlagsExt;
        // Flags are taken and cleared under the lock in one step, so bits set by a setter or the
        // observable during this pass trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsExt = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocalHostRuleItem itemItem = this.item;
        // 0x19 is bits 16, 8 and 1 (full rebind, new item, observable change); toggling the
        // observable sets only bit 1, so the checkbox is re-read while 1 & 0x18 is 0 and the name,
        // count and date stay.
        if((dirtyFlagsExt & 0x19L) != 0L) {
            if(itemItem != null) {
                localHostRuleAdModelsLocalHostRuleItemNull = itemItem.enabled;
            }

            // Shifts the slot-0 listener to the current item's observable, dropping the old one;
            // without an item nothing is registered and the box is shown unchecked.
            this.updateRegistration(0, localHostRuleAdModelsLocalHostRuleItemNull);
            if(localHostRuleAdModelsLocalHostRuleItemNull != null) {
                localHostRuleItem = localHostRuleAdModelsLocalHostRuleItemNull.get();
            }
        }

        if((dirtyFlagsExt & 0x18L) != 0L) {
            // Without an item the count stays 0 and shows as "0"; a childCount of 12 becomes "12"
            // through string concatenation.
            int itemChildCountInt = 0;
            if(itemItem != null) {
                itemChildCountInt = itemItem.childCount;
                itemModel = itemItem.model;
            }

            itemChildCountJavaLangString = "" + itemChildCountInt;
            // A null model leaves the date null; setItemName still receives the model even when it
            // is null.
            if(itemModel != null) {
                itemModelUpdateTimeJavaUtilDate = itemModel.updateTime;
            }
        }

        // Bit 16 is set by invalidateAll, so listeners are attached on a full rebind only; the
        // callbacks fetch handler and loader at event time, so bits 2 and 4 update no view.
        if((dirtyFlagsExt & 0x10L) != 0L) {
            this.container.setOnClickListener(this.mCallback3);
            this.itemLayout.setOnClickListener(this.mCallback1);
            this.itemLayout.setOnLongClickListener(this.mCallback2);
        }

        if((dirtyFlagsExt & 0x18L) != 0L) {
            BindingHelper.setItemName(this.ruleNameView, itemModel);
            TextViewBindingAdapter.setText(this.childCountView, itemChildCountJavaLangString);
            BindingHelper.setDateText(this.dateView, itemModelUpdateTimeJavaUtilDate);
        }

        if((dirtyFlagsExt & 0x19L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, localHostRuleItem);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Resets to bit 16 alone, so the next pass runs every branch: 16 matches the 0x19, 0x18 and
     * 0x10 masks.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeChecked((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is what an ObservableBoolean reports when its value is set; true tells the base
     * class to schedule a rebind, other ids are ignored.
     */
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Ids 28, 29 and 39 choose click handler, loader and item, as in notifyPropertyChanged;
     * unknown ids are rejected with false, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(28 == variableId) {
            this.setClickHandler((OnItemClickListener)variable);
        } else if(29 == variableId) {
            this.setLoader((ItemLoader)variable);
        } else {
            if(39 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setItem((LocalHostRuleItem)variable);
        }

        return variableSet;
    }

    /**
     * Returning the loader's result lets it decide whether the long click is consumed; with no
     * loader it returns false so default long-press handling continues.
     */
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        ItemLoader loaderItemLoader = this.loader;
        LocalHostRuleItem itemLocalHostRuleItem = this.item;
        boolean loaderJavaLangObjectNull = loaderItemLoader != null;
        return loaderJavaLangObjectNull?loaderItemLoader.onItemLongClick(callbackArg_0, itemLocalHostRuleItem):false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnItemClickListener clickHandlerOnItemClickItemListenersOnItemClickListener;
        LocalHostRuleItem itemLocalHostRuleItem;
        boolean clickHandlerJavaLangObjectNull;
        // Cases 1 and 3 are identical, so the handler can tell the row from the container only by
        // the view passed; any other id does nothing.
        switch(sourceId) {
            case 1:
                clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
                itemLocalHostRuleItem = this.item;
                clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
                if(clickHandlerJavaLangObjectNull) {
                    clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemLocalHostRuleItem);
                }
                break;
            case 3:
                clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
                itemLocalHostRuleItem = this.item;
                clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
                if(clickHandlerJavaLangObjectNull) {
                    clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemLocalHostRuleItem);
                }
        }

    }

    public void setClickHandler(@Nullable OnItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLoader(@Nullable ItemLoader Loader) {
        this.loader = Loader;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 8 triggers the name, count, date and checkbox branches and moves the observable
     * registration to the new item.
     */
    public void setItem(@Nullable LocalHostRuleItem Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }
}
