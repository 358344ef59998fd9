/*
 * Binds one AppItem row. Setting the item or a handler, or a change to item.enabled, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits and updates only
 * the views those bits cover. item.info goes to BindingHelper for the icon and the first text
 * view, item.info.p becomes the second text, and the alpha, text states and CheckBox follow
 * item.enabled. Clicks on rootLayout and on the root row, and long clicks on the root row, pass
 * through numbered callbacks into onClick and onLongClick, which forward the current item to the
 * handler fields inherited from BaseItemBinding.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import items.AppItem;
import com.lorrivex.sunflower.assistant.model.AdRule;

public class TitleItemBinding extends BaseItemBinding implements app.adsettings.generated.callback.ClickListener.ClickCallback,
        app.adsettings.generated.callback.LongClickListener.LongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnLongClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback19;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CheckBox mboundView5;
    /**
     * Bits: 0x1 enabled changed, 0x2 click handler set, 0x4 long-click handler set, 0x8 item set,
     * 0x10 full rebind including listeners.
     */
    private long mDirtyFlags = -1;

    public TitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 bound views: index 4 becomes rootLayout, and indexes 0 to 3 and 5 fill the mboundView
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 watches item.enabled, the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]);
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new app.adsettings.generated.callback.ClickListener(this, 3);
        // The ids come back as sourceId: 3 for the rootLayout click, 1 for the row long click and
        // 2 for the row click.
        mCallback17 = new app.adsettings.generated.callback.LongClickListener(this, 1);
        mCallback19 = new app.adsettings.generated.callback.ClickListener(this, 2);
        // Runs after the callbacks are built, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this one bit runs a full pass.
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        }
        else if (29 == variableId) {
            setLongClickHandler((ItemLoader) variable);
        }
        else if (39 == variableId) {
            setItem((AppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits 0x2 and 0x4 are in no executeBindings mask, so a new handler rebinds nothing. onClick
     * and onLongClick read the field when a click happens.
     */
    public void setClickHandler(@Nullable OnItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setLongClickHandler(@Nullable ItemLoader LongClickHandler) {
        this.longClickHandler = LongClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both data masks, so a new item rereads item.info and moves the slot 0
     * registration to the new item's enabled.
     */
    public void setItem(@Nullable AppItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
@SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
        // Reacts only to field id 0, the id that set() on an ObservableBoolean reports. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set during this pass survive and cause another
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringItem9830PackageName = null;
        AppItem item = this.item;
        ObservableBoolean itemEnabled = null;
        boolean itemEnabledGet = false;
        AdRule itemEnabledItemInfo = null;
        int itemEnabledItemEnabledIntGet0x40Eint0x20 = 0;

        // Example: a new item sets 0x8. 0x8 & 0x19 enters this block, 0x18 reads item.info and its
        // p, and the 0x19 branch registers slot 0 on the new enabled and reads it. With enabled
        // true, the icon gets alpha 255 and the CheckBox is checked.
        if ((dirtyFlags & 0x19L) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    if (item != null) {
                        // read item.info
                        itemEnabledItemInfo = item.info;
                    }


                // A null item or info leaves the package text null, and that null is still passed
                // to setText below.
                if (itemEnabledItemInfo != null) {
                    // read item.info.p
                    androidStringItem9830PackageName = itemEnabledItemInfo.p;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.enabled
                        itemEnabled = item.enabled;
                    }
                    // Called even with null, so slot 0 tracks only the current item's enabled.
                    updateRegistration(0, itemEnabled);


                if (itemEnabled != null) {
                    // read item.enabled.get()
                    itemEnabledGet = itemEnabled.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read item.enabled.get() ? 255 : 64
                    itemEnabledItemEnabledIntGet0x40Eint0x20 = ((itemEnabledGet) ? (255) : (64));
            }
        }
        // Listeners are attached only on a full pass, because the callback objects are fixed for
        // the life of the binding.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(mCallback18);
            this.mboundView0.setOnLongClickListener(mCallback17);
            this.mboundView0.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // 255 is opaque and 64 about a quarter on the 0 to 255 ImageView alpha scale. A
            // missing item or enabled counts as false and dims the icon.
            this.mboundView1.setAlpha(itemEnabledItemEnabledIntGet0x40Eint0x20);
            BindingHelper.setEnabledState(this.mboundView2, itemEnabledGet, 0);
            BindingHelper.setEnabledState(this.mboundView3, itemEnabledGet, 1);
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, itemEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only for a new item or a full pass, so toggling enabled leaves the icon, title
            // and text as they were.
            BindingHelper.setIcon(this.mboundView1, itemEnabledItemInfo);
            BindingHelper.setTitle(this.mboundView2, itemEnabledItemInfo);
            TextViewBindingAdapter.setText(this.mboundView3, androidStringItem9830PackageName);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 3 (rootLayout) and 2 (row) both forward the view and the current item, which may be
        // null. Any other id does nothing.
        switch(sourceId) {
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                OnItemClickListener clickHandler = this.clickHandler;
                // item
                AppItem item = this.item;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                OnItemClickListener clickHandler = this.clickHandler;
                // item
                AppItem item = this.item;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // longClickHandler != null
        boolean longClickHandlerJavaLangObjectNull = false;
        // longClickHandler
        ItemLoader longClickHandler = this.longClickHandler;
        // item
        AppItem item = this.item;
        // longClickHandler.load(view,item)
        boolean longClickHandlerLoadContainerItem = false;


        // longClickHandler != null
        longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
        // With no handler this returns false, leaving the long press unconsumed. With a handler,
        // its result decides whether the long press is consumed.
        if (longClickHandlerJavaLangObjectNull) {




            longClickHandlerLoadContainerItem = longClickHandler.onItemLongClick(callbackArg_0, item);
            return longClickHandlerLoadContainerItem;
        }
        return false;
    }
}
