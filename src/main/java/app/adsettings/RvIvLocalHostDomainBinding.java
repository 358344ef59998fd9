/*
 * Binds one domain row: a text view for the model's ad field and a checkbox mirroring the item's
 * enabled ObservableBoolean. Setters store the item, click handler or loader and set a dirty bit,
 * a change of the observable sets bit 1 through onFieldChange, and executeBindings refreshes only
 * the views those bits reach. Clicks on the row layout or the container both go to the current
 * click handler; a long click on the row goes to the current loader.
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

import com.ixbevan.star.wars.model.AdRuleInfo;

import app.ui.rules.LocalHostDomainItem;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public class RvIvLocalHostDomainBinding extends CheckItemBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView adView;
    @NonNull
    private final CheckBox checkBox;
    @Nullable
    private final View.OnLongClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public RvIvLocalHostDomainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: index 0 the row layout, 1 the text view, 2 the container passed to the
        // base class, 3 the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RvIvLocalHostDomainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the item's enabled observable.
        super(bindingComponent, root, 1, (LinearLayout)bindings[2]);
        this.container.setTag((Object)null);
        this.itemLayout = (LinearLayout)bindings[0];
        this.itemLayout.setTag((Object)null);
        this.adView = (TextView)bindings[1];
        this.adView.setTag((Object)null);
        this.checkBox = (CheckBox)bindings[3];
        this.checkBox.setTag((Object)null);
        this.setRootTag(root);
        // Ids 2 and 3 separate the row click from the container click, and id 1 marks the long
        // click; both click ids reach the same handler.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new LongClickListener(this, 1);
        this.invalidateAll();
    }

    protected void executeBindings() {
        AdRuleInfo modelItem = null;
        String adUtil = null;
        ObservableBoolean localHostDomainAdModelsLocalHostDomainItemNull = null;
        boolean enabledGet = false;
        long dirtyFlagsExt;
        // Flags are taken and cleared atomically, so bits set by a setter or the observable during
        // this pass start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlagsExt = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocalHostDomainItem itemItem = this.item;
        // 0x19 is bits 16, 8 and 1: full rebind, new item, or observable change. Toggling the
        // observable sets only bit 1, so 1 & 0x19 re-reads the checkbox while 1 & 0x18 is 0 and
        // the text is left alone.
        if((dirtyFlagsExt & 0x19L) != 0L) {
            if(itemItem != null) {
                localHostDomainAdModelsLocalHostDomainItemNull = itemItem.enabled;
            }

            // Moves the change listener in slot 0 to the current item's observable and drops the
            // previous one; with no item nothing stays registered and the checkbox is set
            // unchecked.
            this.updateRegistration(0, localHostDomainAdModelsLocalHostDomainItemNull);
            if(localHostDomainAdModelsLocalHostDomainItemNull != null) {
                enabledGet = localHostDomainAdModelsLocalHostDomainItemNull.get();
            }
        }

        if((dirtyFlagsExt & 0x18L) != 0L) {
            if(itemItem != null) {
                modelItem = itemItem.model;
            }

            if(modelItem != null) {
                adUtil = modelItem.ad;
            }
        }

        // Bit 16 comes from invalidateAll, so the three listeners are attached on a full rebind;
        // they look up handler and loader when an event arrives, which is why bits 2 and 4 gate no
        // view.
        if((dirtyFlagsExt & 0x10L) != 0L) {
            this.container.setOnClickListener(this.mCallback3);
            this.itemLayout.setOnLongClickListener(this.mCallback1);
            this.itemLayout.setOnClickListener(this.mCallback2);
        }

        if((dirtyFlagsExt & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.adView, adUtil);
        }

        if((dirtyFlagsExt & 0x19L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, enabledGet);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Resetting to bit 16 alone makes the next pass run every branch, since 16 matches the 0x19,
     * 0x18 and 0x10 masks.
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
     * fieldId 0 is the id an ObservableBoolean reports when its value is set; returning true makes
     * the base class schedule a rebind, while other ids are ignored.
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
     * Ids 28, 29 and 39 select the click handler, loader and item, matching the
     * notifyPropertyChanged ids; an unknown id is rejected with false.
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

            this.setItem((LocalHostDomainItem)variable);
        }

        return variableSet;
    }

    /**
     * The loader's return value decides whether the long click is consumed; with no loader it
     * returns false and the view's default long-press handling goes on.
     */
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        ItemLoader loaderItemLoader = this.loader;
        LocalHostDomainItem itemLocalHostDomainItem = this.item;
        boolean loaderJavaLangObjectNull = loaderItemLoader != null;
        return loaderJavaLangObjectNull?loaderItemLoader.onItemLongClick(callbackArg_0, itemLocalHostDomainItem):false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnItemClickListener clickHandlerOnItemClickItemListenersOnItemClickListener;
        LocalHostDomainItem itemLocalHostDomainItem;
        boolean clickHandlerJavaLangObjectNull;
        // Cases 2 and 3 do the same, so the handler tells a row click from a container click only
        // by the view it receives; other ids do nothing.
        switch(sourceId) {
            case 2:
                clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
                itemLocalHostDomainItem = this.item;
                clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
                if(clickHandlerJavaLangObjectNull) {
                    clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemLocalHostDomainItem);
                }
                break;
            case 3:
                clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
                itemLocalHostDomainItem = this.item;
                clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
                if(clickHandlerJavaLangObjectNull) {
                    clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemLocalHostDomainItem);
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
     * Bit 8 makes the next pass re-read the text and re-register the checkbox listener on the new
     * item's observable.
     */
    public void setItem(@Nullable LocalHostDomainItem Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }
}
