/*
 * Binds one list row to a SubscribeAppItem: the item's subtitle and the app, update time and size
 * of its replaceInfo go into six mapped views, and row clicks go to the presenter. Setters store a
 * variable, OR a bit into mDirtyFlags under the object lock and request a rebind. executeBindings
 * later swaps the flags to zero and refreshes only the views whose bits are set. invalidateAll,
 * called at the end of construction, sets the full-refresh bit, so the first pass also attaches
 * the click listener.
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

import ui.swipe.BindingAdapters;
import app.ui.rules.SubscribeAppItem;
import app.adsettings.generated.callback.ClickListener;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.rule.ShareAppInfo;

public class CacheItemBinding extends ItemBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8. Bits:
     * 0x1 presenter, 0x4 item, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final ImageView thumbnail;

    private final TextView badgeView;

    private final TextView titleText;

    private final TextView timeText;

    private final TextView countText;

    private final View.OnClickListener clickListener;


    public CacheItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // Six is the number of views mapped from the layout; with no includes or id table, they
        // land in slots 0 to 5 in the order the private constructor reads them.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscribeAppItem item = this.item;
        java.lang.String replaceInfoSize = null;
        ShareAppInfo replaceInfo = null;
        java.lang.String replaceInfoUpdateTime = null;
        java.lang.String itemSubTitle = null;
        int replaceInfoSize1 = 0;

        // 0xc covers item (0x4) and full refresh (0x8). A missing item or replaceInfo leaves the
        // size at 0, so countText shows "0"; a size of 12 becomes "12".
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                itemSubTitle = item.getSubTitle();
                replaceInfo = item.replaceInfo;
            }
            if (replaceInfo != null) {
                replaceInfoUpdateTime = replaceInfo.updateTime;
                replaceInfoSize1 = replaceInfo.size;
            }
            replaceInfoSize = ("") + (replaceInfoSize1);
        }
        // The listener is attached only on a full refresh; setItem alone (0x4) leaves it in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setShowAppIcon(this.thumbnail, replaceInfo);
            BindingAdapters.setRuleAppName(this.badgeView, replaceInfo);
            TextViewBindingAdapter.setText(this.titleText, itemSubTitle);
            BindingAdapters.setTimeText(this.timeText, replaceInfoUpdateTime);
            TextViewBindingAdapter.setText(this.countText, replaceInfoSize);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 28, 29 and 39 route to presenter, long presenter and item; any other id returns
            // false so the caller knows it was not handled.
            if (28 == variableId) {
                setPresenter((OnItemClickListener) variable);
        }
            else if (29 == variableId) {
                setLongPresenter((ItemLoader) variable);
        }
            else if (39 == variableId) {
                setItem((SubscribeAppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private CacheItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (android.widget.ImageView) _bindings[1];
        this.thumbnail.setTag(null);
        this.badgeView = (android.widget.TextView) _bindings[2];
        this.badgeView.setTag(null);
        this.titleText = (android.widget.TextView) _bindings[3];
        this.titleText.setTag(null);
        this.timeText = (android.widget.TextView) _bindings[4];
        this.timeText.setTag(null);
        this.countText = (android.widget.TextView) _bindings[5];
        this.countText.setTag(null);
        setRootTag(_root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Schedules the first bind with the full-refresh bit.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(OnItemClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x1; onClick reads presenter at click time, so a
            // new presenter takes effect without redrawing views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLongPresenter(ItemLoader longPresenter) {
        this.longPresenter = longPresenter;
        }

    public void setItem(SubscribeAppItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x4 passes the 0xc test, refreshing the text and icon views but not re-attaching
            // the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        OnItemClickListener presenter = this.presenter;
        // item
        SubscribeAppItem item = this.item;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);


        if (presenterJavaLangObjectNull) {

            // The locals copied above keep the null check and the call on the same reference; with
            // no presenter the click is dropped, and a null item is passed through as is.
            presenter.onItemClick(callbackArg_0, item);
        }
    }
}
