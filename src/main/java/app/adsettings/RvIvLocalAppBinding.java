/*
 * Binds one app row: setItem and setClickHandler store a value, set a dirty bit and request a
 * rebind, and executeBindings later writes only the parts whose bits are set into the four mapped
 * views. Icon opacity, title and package text, and their enabled styling all follow the app's
 * enable flag, while a click on the row hands the current item to the current click handler. No
 * observable field is tracked, so edits inside an item appear only after setItem or invalidateAll.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

import app.adsettings.generated.callback.ClickListener;
import bindingutils.BindingHelper;
import items.LocalAppItem;
import ItemListeners.OnItemClickListener;

public class RvIvLocalAppBinding extends AbstractBaseBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView packageView;
    @Nullable
    private final View.OnClickListener mCallback1;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public RvIvLocalAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the four views of the row into an array indexed 0 to 3, which the private
        // constructor unpacks in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RvIvLocalAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (LinearLayout)bindings[0];
        this.layoutRoot.setTag((Object)null);
        this.iconView = (ImageView)bindings[1];
        this.iconView.setTag((Object)null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag((Object)null);
        this.packageView = (TextView)bindings[3];
        this.packageView.setTag((Object)null);
        this.setRootTag(root);
        // Source id 1 comes back in onClick; the listener is attached to the row only on a full
        // rebind.
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdSkipSettings appAppAdSkipItem = null;
        String appItemAppPackageName = null;
        LocalAppItem appItem = this.item;
        boolean isEnabled = false;
        int alpha = 0;
        // Mask 6 is the item bit 2 plus the full-rebind bit 4; a handler change alone (bit 1)
        // touches no view, because onClick reads the handler when the click happens.
        long dirtyFlagsExt = dirtyFlags & 6L;
        if(dirtyFlagsExt != 0L) {
            if(appItem != null) {
                appAppAdSkipItem = appItem.app;
            }

            if(appAppAdSkipItem != null) {
                appItemAppPackageName = appAppAdSkipItem.packageName;
                isEnabled = appAppAdSkipItem.isEnable;
            }

            if(dirtyFlagsExt != 0L) {
                if(isEnabled) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Alpha uses ImageView's 0 to 255 scale: an enabled app is drawn opaque, a disabled or
            // missing one at 64; a null item or app also leaves the package text null.
            if(isEnabled) {
                alpha = 255;
            } else {
                alpha = 64;
            }
        }

        if((dirtyFlags & 4L) != 0L) {
            this.layoutRoot.setOnClickListener(this.mCallback1);
        }

        if((dirtyFlags & 6L) != 0L) {
            this.iconView.setAlpha(alpha);
            BindingHelper.setIconImage(this.iconView, appAppAdSkipItem);
            BindingHelper.setAppItemFlags(this.titleView, appAppAdSkipItem);
            BindingHelper.setEnabledState(this.titleView, isEnabled, 0);
            TextViewBindingAdapter.setText(this.packageView, appItemAppPackageName);
            BindingHelper.setEnabledState(this.packageView, isEnabled, 1);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 1 is the click handler, bit 2 the item, bit 4 a full rebind; resetting to exactly 4
     * makes the next pass run both branches, attaching the click listener and redrawing all views
     * from the current item.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Id 28 sets the click handler and 39 the item, the same ids given to notifyPropertyChanged;
     * any other id stores nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(28 == variableId) {
            this.setClickHandler((OnItemClickListener)variable);
        } else {
            if(39 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setItem((LocalAppItem)variable);
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Handler and item are read at click time, so the latest setter calls apply without a
        // rebind; with no handler the click is dropped, and a null item is passed on as is.
        OnItemClickListener clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
        LocalAppItem itemLocalAppItem = this.item;
        boolean clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
        if(clickHandlerJavaLangObjectNull) {
            clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemLocalAppItem);
        }

    }

    public void setClickHandler(@Nullable OnItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setItem(@Nullable LocalAppItem Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }
}
