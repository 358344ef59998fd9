/*
 * Binds one AdAppItem row. The setters and the item's two observables (ruleState and enabled) set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The item, the handlers and the container are
 * fields of AbstractItemBinding. Clicks on the container and on the root row, and long clicks on
 * the root row, go through numbered callback objects into onClick and onLongClick, which read the
 * current handler and item at click time and forward them.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.AdAppItem;
import com.ixbevan.star.wars.model.AppRule;

public class FreezeItemBinding extends AbstractItemBinding implements app.adsettings.generated.callback.LongClickListener.LongClickCallback,
        app.adsettings.generated.callback.ClickListener.ClickCallback {
    /**
     * Both are null, so mapBindings collects only the tagged views of this layout, with no
     * included layouts and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnLongClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback23;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final CheckBox mboundView8;
    /**
     * Bits: 0x1 ruleState changed, 0x2 enabled changed, 0x4 long-click handler set, 0x8 click
     * handler set, 0x10 item set, 0x20 full rebind including listeners. The field starts at -1
     * (all bits set) until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1;

    public FreezeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of bound views. Index 7 becomes the container, and indexes 0 to 6 and 8
        // fill the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FreezeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 watches item.ruleState and slot 1 watches
        // item.enabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]);
        // Clears the tag each view carried for mapBindings, now that the view is held in a field.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new app.adsettings.generated.callback.LongClickListener(this, 2);
        // The callback ids (2 for the row long click, 3 for the container click, 1 for the row
        // click) come back as sourceId in onLongClick and onClick.
        mCallback21 = new app.adsettings.generated.callback.ClickListener(this, 3);
        mCallback23 = new app.adsettings.generated.callback.ClickListener(this, 1);
        // Runs after the callbacks exist, so the first executeBindings pass, which sees bit 0x20,
        // attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 on its own runs every block in executeBindings,
                // because every mask there includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by the observables through onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 28 and 39 are the same ids each setter passes to notifyPropertyChanged. Any
        // other id returns false, telling the caller that this binding has no such variable. A
        // value of the wrong type throws ClassCastException at the cast.
        if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        }
        else if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        }
        else if (39 == variableId) {
            setItem((AdAppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler bits 0x4 and 0x8 appear in no mask in executeBindings, so setting a handler
     * rebinds no view. The callbacks read the handler field only when a click happens.
     */
    public void setLongClickHandler(@Nullable ItemLoader LongClickHandler) {
        this.mLongClickHandler = LongClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable OnItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setItem(@Nullable AdAppItem Item) {
        // Bit 0x10 is in every data mask. A new item therefore refreshes every item-derived view
        // and moves both observable registrations to the new item's fields.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
@SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCountFlag((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCountFlag(ObservableInt ItemCountFlag, int fieldId) {
        // Only a notification with field id 0, which is what set() on an ObservableInt sends,
        // marks ruleState dirty. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // the views are being updated then sets fresh bits and gets another pass, instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemCountFlagGet = 0;
        boolean itemEnabledGet = false;
        boolean itemFreezeFlag = false;
        AdAppItem item = mItem;
        AppRule bindingModel = null;
        int itemEnabledItemCountFlagIntGet0x80Eint0x40 = 0;
        ObservableInt itemCountFlag = null;
        ObservableBoolean itemEnabled = null;

        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        itemCountFlag = item.ruleState;
                    }
                    // Called even when itemCountFlag is null, so slot 0 tracks the current item's
                    // ruleState and no longer the previous item's.
                    updateRegistration(0, itemCountFlag);


                // With no item or no ruleState, the value stays 0 and is still passed to
                // setStatusIcon.
                if (itemCountFlag != null) {
                    // read item.ruleState.get()
                    itemCountFlagGet = itemCountFlag.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.model
                    bindingModel = item.model;
                }


                // A null item or model leaves bindingModel null and itemFreezeFlag false, and both
                // are still passed to the BindingHelper calls below.
                if (bindingModel != null) {
                    // read item.model.isFreeze
                    itemFreezeFlag = bindingModel.isFreeze;
                }
        }
        // Example: item.enabled.set(false) leaves only 0x2. 0x2 & 0x33 enters the first block but
        // skips its 0x31 read, the 0x30 block is skipped, and this block reads false, so the icon
        // gets alpha 64 and the CheckBox is unchecked while the name, subtitle and count stay
        // untouched.
        if ((dirtyFlags & 0x32L) != 0) {

                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.enabled;
                }
                updateRegistration(1, itemEnabled);


                if (itemEnabled != null) {
                    // read item.enabled.get()
                    itemEnabledGet = itemEnabled.get();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(itemEnabledGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.enabled.get() ? 255 : 64
                itemEnabledItemCountFlagIntGet0x80Eint0x40 = ((itemEnabledGet) ? (255) : (64));
        }
        // Listeners are attached only on a full pass. The callback objects never change, and they
        // read the handler and the item when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.container.setOnClickListener(mCallback21);
            this.mboundView0.setOnClickListener(mCallback23);
            this.mboundView0.setOnLongClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // ImageView.setAlpha(int) takes 0 to 255. 255 is opaque and 64 is about a quarter, so
            // a disabled item's icon is dimmed. A null item or a null enabled reads as disabled.
            this.mboundView1.setAlpha(itemEnabledItemCountFlagIntGet0x80Eint0x40);
            BindingHelper.setEnabledState(this.mboundView2, itemEnabledGet, 0);
            BindingHelper.setEnabledState(this.mboundView4, itemEnabledGet, 1);
            // The CheckBox mirrors item.enabled.
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, itemEnabledGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            BindingHelper.setRuleIcon(this.mboundView1, bindingModel);
            BindingHelper.setItemName(this.mboundView2, bindingModel);
            BindingHelper.setActionIconVisible(this.mboundView3, itemFreezeFlag);
            BindingHelper.setSubtitle(this.mboundView4, bindingModel);
            BindingHelper.setCount(this.mboundView5, bindingModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs on a ruleState change or a new item, passing the int read above, or 0 when
            // there is none.
            BindingHelper.setStatusIcon(this.mboundView6, itemCountFlagGet);
        }
    }
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // longClickHandler != null
        boolean longClickHandlerJavaLangObjectNull = false;
        // longClickHandler
        ItemLoader longClickHandler = mLongClickHandler;
        // item
        AdAppItem item = mItem;
        // longClickHandler.load(view,item)
        boolean longClickHandlerLoadViewItem = false;


        // longClickHandler != null
        longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
        // Without a handler this returns false, so the long press is not consumed. sourceId is not
        // checked because this binding creates only one long-click callback.
        if (longClickHandlerJavaLangObjectNull) {




            longClickHandlerLoadViewItem = longClickHandler.onItemLongClick(callbackArg_0, item);
            return longClickHandlerLoadViewItem;
        }
        return false;
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 3 (container) and 1 (row) forward in the same way, and any other id does nothing.
        // The item is passed as it is at click time and may be null.
        switch(sourceId) {
            case 3: {
                // item
                AdAppItem item = mItem;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                OnItemClickListener clickHandler = mClickHandler;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 1: {
                // item
                AdAppItem item = mItem;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                OnItemClickListener clickHandler = mClickHandler;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
}
