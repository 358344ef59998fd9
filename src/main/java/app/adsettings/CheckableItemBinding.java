/*
 * Binds a checkable row to a ShareAppItem: the app's name and package fill two text views and an
 * icon, and the item's observable enabled flag drives the icon alpha, the text enabled style and
 * the checkbox. It observes item.enabled through local field 0, so toggling that flag alone marks
 * bit 0x1 and triggers a rebind without any call to setItem. Clicks on the root row and on the
 * inner layoutRoot both reach the presenter, and a long click on the row reaches the long
 * presenter. Setters and the observer callback only set bits in mDirtyFlags; executeBindings reads
 * and clears them and updates just the affected views.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorrivex.sunflower.assistant.model.RuleShareInfo;

import ui.swipe.BindingAdapters;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import items.ShareAppItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public class CheckableItemBinding extends BaseHeaderBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 enabled flag changed, 0x2 presenter, 0x4 long presenter, 0x8 item, 0x10 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final ImageView thumbnail;

    private final TextView titleText;

    private final TextView subtitleText;

    private final CheckBox checkBox;

    private final View.OnClickListener actionClickListener;

    private final View.OnLongClickListener rootLongClickListener;

    private final View.OnClickListener rootClickListener;


    public CheckableItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // Six views are mapped; slot 4 becomes layoutRoot for the base class and the rest are held
        // here.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareAppItem item = this.item;
        ObservableBoolean itemEnabled = null;
        RuleShareInfo appInfo = null;
        java.lang.String appInfoAppName = null;
        java.lang.String appInfoPackageName = null;
        boolean itemEnabledGet = false;
        int itemEnabledAlpha = 0;

        // 0x19 means the enabled flag changed, the item changed or a full refresh is due. 0x18
        // drops the first, so a toggle of enabled alone leaves the name, package and icon
        // untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    appInfo = item.app;
                }
                if (appInfo != null) {
                    appInfoAppName = appInfo.n;
                    appInfoPackageName = appInfo.p;
                }
            }
            if (item != null) {
                itemEnabled = item.enabled;
            }
            // Registering on each pass moves the observer onto the current item's flag, so an old
            // item's flag stops triggering rebinds; a null flag just clears the registration.
            updateRegistration(0, itemEnabled);
            if (itemEnabled != null) {
                itemEnabledGet = itemEnabled.get();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= itemEnabledGet ? 0x40L : 0x20L;
            }
            // disabled items get a dimmed icon
            itemEnabledAlpha = itemEnabledGet ? 255 : 64;
        }
        // Listeners are attached only on a full refresh, since they read the presenters at event
        // time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutRoot.setOnClickListener(this.actionClickListener);
            this.rootLayout.setOnLongClickListener(this.rootLongClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.thumbnail.setAlpha(itemEnabledAlpha);
            BindingAdapters.setEnabledState(this.titleText, itemEnabledGet, 0);
            BindingAdapters.setEnabledState(this.subtitleText, itemEnabledGet, 1);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setRuleIcon(this.thumbnail, appInfo);
            TextViewBindingAdapter.setText(this.titleText, appInfoAppName);
            TextViewBindingAdapter.setText(this.subtitleText, appInfoPackageName);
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item.enabled registration made in executeBindings; no other
                // ids are observed.
                return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // called when the observed item.enabled flag changes
    private boolean onCheckedChanged(ObservableBoolean ItemEnabled, int fieldId) {
        // Only fieldId 0 marks the flag dirty and returns true, which makes the binding schedule a
        // rebind; other property ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (28 == variableId) {
                setPresenter((OnItemClickListener) variable);
        }
            else if (29 == variableId) {
                setLongPresenter((ItemLoader) variable);
        }
            else if (39 == variableId) {
                setItem((ShareAppItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private CheckableItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One observable slot is reserved for the enabled flag; the view at slot 4 goes to the
        // superclass as layoutRoot.
        super(_bindingComponent, _root, 1
            , (LinearLayout) _bindings[4]);
        this.layoutRoot.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (android.widget.ImageView) _bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (android.widget.TextView) _bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) _bindings[3];
        this.subtitleText.setTag(null);
        this.checkBox = (android.widget.CheckBox) _bindings[5];
        this.checkBox.setTag(null);
        setRootTag(_root);
        // listeners
        this.actionClickListener = new ClickListener(this, 3);
        this.rootLongClickListener = new LongClickListener(this, 1);
        this.rootClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // longPresenter
        ItemLoader longPresenter = longClickHandler;
        // item
        ShareAppItem item = this.item;
        // longPresenter != null
        boolean longPresenterJavaLangObjectNull = false;
        // longPresenter.onLongClick(...)
        boolean longPresenterJavaLangObjectNull1 = false;


        // Without a long presenter the method returns false, so the long click is reported as not
        // consumed.
        longPresenterJavaLangObjectNull = (longPresenter) != (null);
        if (longPresenterJavaLangObjectNull) {


            longPresenterJavaLangObjectNull1 = longPresenter.onItemLongClick(callbackArg_0, item);
        }
        return longPresenterJavaLangObjectNull1;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        ShareAppItem item = this.item;
        // presenter
        OnItemClickListener presenter = clickHandler;



        // Cases 3 (layoutRoot) and 2 (rootLayout) make the same call with the view that was
        // clicked; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }

    public void setPresenter(OnItemClickListener presenter) {
        this.clickHandler = presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x2 or 0x4; the click handlers read clickHandler
            // and longClickHandler when an event arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLongPresenter(ItemLoader longPresenter) {
        this.longClickHandler = longPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(ShareAppItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x8 falls in both 0x19 and 0x18, so a new item refreshes its name, package, icon
            // and enabled state and re-registers the observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
