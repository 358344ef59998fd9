/*
 * Binds one recommended-app row: an icon loaded from a URL, the name with a link icon after it
 * when the entry is flagged as web, and two description views. Setters store the item or click
 * handler, set a dirty bit and request a rebind, and executeBindings writes the views for the bits
 * it finds. A click on the row hands the current item to the current click handler.
 */
package app.adsettings;

import android.graphics.drawable.Drawable;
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

import com.lorrivex.sunflower.assistant.model.AppDetail;
import com.ixbevan.star.wars.R;

import app.adsettings.generated.callback.ClickListener;
import bindingutils.BindingHelper;
import items.RecommendAppItem;
import icons.IconLoader;
import ItemListeners.OnItemClickListener;

public class RvIvRecommendAppBinding extends AppDetailBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView appDescriptionView;
    @NonNull
    private final TextView descriptionView;
    @Nullable
    private final View.OnClickListener mCallback1;

    public RvIvRecommendAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views: 0 row layout, 1 icon, 2 title, 3 app description, 4 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RvIvRecommendAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (LinearLayout)bindings[0];
        this.layoutRoot.setTag((Object)null);
        this.iconView = (ImageView)bindings[1];
        this.iconView.setTag((Object)null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag((Object)null);
        this.appDescriptionView = (TextView)bindings[3];
        this.appDescriptionView.setTag((Object)null);
        this.descriptionView = (TextView)bindings[4];
        this.descriptionView.setTag((Object)null);
        this.setRootTag(root);
        // Source id 1 is returned to onClick, which ignores it because only the row has a click
        // listener.
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    protected void executeBindings() {
        String recommendAppItemAppIconUrl = null;
        boolean recommendAppItemAppIsWeb = false;
        String recommendAppItemAppAppName = null;
        String recommendAppItemAppDescription = null;
        Drawable recommendAppItemAppIsWebTitleViewTextViewGetContextDrawableNull = null;
        AppDetail recommendAppItemApp = null;
        long dirtyFlagsExt;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter running during this
            // pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlagsExt = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RecommendAppItem itemItem = this.item;
        // Mask 6 is the item bit 2 and full-rebind bit 4; a handler change alone (bit 1) redraws
        // nothing since onClick reads the handler at click time.
        long dirtyFlagsExt1 = dirtyFlagsExt & 6L;
        if(dirtyFlagsExt1 != 0L) {
            if(itemItem != null) {
                recommendAppItemApp = itemItem.app;
            }

            // A null item or app leaves every text and the icon URL null and isWeb false, so no
            // end drawable is loaded.
            if(recommendAppItemApp != null) {
                recommendAppItemAppAppName = recommendAppItemApp.appName;
                recommendAppItemAppIconUrl = recommendAppItemApp.iconUrl;
                recommendAppItemAppDescription = recommendAppItemApp.description;
                recommendAppItemAppIsWeb = recommendAppItemApp.isWeb;
            }

            if(dirtyFlagsExt1 != 0L) {
                if(recommendAppItemAppIsWeb) {
                    dirtyFlagsExt |= 16L;
                } else {
                    dirtyFlagsExt |= 8L;
                }
            }

            // Only web entries get the drawable; otherwise it stays null and setDrawableEnd clears
            // any end drawable an earlier item left on the title.
            if(recommendAppItemAppIsWeb) {
                recommendAppItemAppIsWebTitleViewTextViewGetContextDrawableNull = IconLoader.getDrawable(this.titleView.getContext(), R.drawable.ic_menu_link);
            }
        }

        // The enabled styling has constant arguments, so it is applied only on a full rebind,
        // together with the click listener.
        if((dirtyFlagsExt & 4L) != 0L) {
            this.layoutRoot.setOnClickListener(this.mCallback1);
            BindingHelper.setEnabledState(this.titleView, true, 0);
            BindingHelper.setEnabledState(this.appDescriptionView, true, 0);
            BindingHelper.setEnabledState(this.descriptionView, true, 0);
        }

        if((dirtyFlagsExt & 6L) != 0L) {
            BindingHelper.setIconUrl(this.iconView, recommendAppItemAppIconUrl);
            TextViewBindingAdapter.setText(this.titleView, recommendAppItemAppAppName);
            TextViewBindingAdapter.setDrawableEnd(this.titleView, recommendAppItemAppIsWebTitleViewTextViewGetContextDrawableNull);
            // setAppDescription gets the whole app object, null included, while descriptionView
            // shows only its description field.
            BindingHelper.setAppDescription(this.appDescriptionView, recommendAppItemApp);
            TextViewBindingAdapter.setText(this.descriptionView, recommendAppItemAppDescription);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 1 is the click handler, bit 2 the item, bit 4 a full rebind; resetting to 4 runs both
     * branches on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Id 28 sets the click handler and 39 the item, matching notifyPropertyChanged; any other id
     * returns false and stores nothing.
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

            this.setItem((RecommendAppItem)variable);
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
        // Handler and item are read when the click happens; with no handler the click is dropped,
        // and a null item is passed through.
        OnItemClickListener clickHandlerOnItemClickItemListenersOnItemClickListener = this.clickHandler;
        RecommendAppItem itemRecommendAppItem = this.item;
        boolean clickHandlerJavaLangObjectNull = clickHandlerOnItemClickItemListenersOnItemClickListener != null;
        if(clickHandlerJavaLangObjectNull) {
            clickHandlerOnItemClickItemListenersOnItemClickListener.onItemClick(callbackArg_0, itemRecommendAppItem);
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

    /**
     * Bit 2 makes the next pass re-read the icon URL, name, descriptions and web flag.
     */
    public void setItem(@Nullable RecommendAppItem Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }
}
