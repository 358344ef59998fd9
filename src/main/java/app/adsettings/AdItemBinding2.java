/*
 * Binds one UrlRuleItem row to its views. executeBindings copies the rule's key, info, remark,
 * update time and selected state into the text views and lyBody, and mirrors the item's observable
 * enabled flag into cbEnable. Each setter stores its variable in a field inherited from
 * ItemBaseBinding2, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views that the set bits affect. Clicks on
 * lyBody and lyRoot come back through onClick with a listener id and go to the action, while a
 * long click on lyRoot goes to the handler.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import app.adsettings.DateBindingAdapter;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.UrlRuleItem;

public class AdItemBinding2 extends ItemBaseBinding2 implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final CheckBox cbEnable;

    private final TextView tvAdInfo;

    private final TextView tvAdKey;

    private final TextView tvRemark;

    private final TextView tvUpdateTime;

    private final LinearLayout lyRoot;

    private final android.view.View.OnClickListener clickAd;

    private final android.view.View.OnLongClickListener longClickAd;

    private final android.view.View.OnClickListener clickLink;

    /**
     * Dirty bits are 0x1 for an item.enabled change, 0x2 for action, 0x4 for handler, 0x8 for item
     * and 0x10 for a full rebind. The -1 start value lasts only until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AdItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array with the layout's views, and the private constructor
        // below unpacks that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, slot 0, which is used for
        // item.enabled; bindings[5] becomes the inherited lyBody.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
        );
        this.lyBody.setTag(null);
        this.lyRoot = (LinearLayout) bindings[0];
        this.lyRoot.setTag(null);
        this.tvAdInfo = (TextView) bindings[1];
        this.tvAdInfo.setTag(null);
        this.tvAdKey = (TextView) bindings[2];
        this.tvAdKey.setTag(null);
        this.tvRemark = (TextView) bindings[3];
        this.tvRemark.setTag(null);
        this.tvUpdateTime = (TextView) bindings[4];
        this.tvUpdateTime.setTag(null);
        this.cbEnable = (CheckBox) bindings[6];
        this.cbEnable.setTag(null);
        setRootTag(root);
        // listeners
        clickAd = new ClickListener(this, 3);
        // The number given to each listener is the id that onClick or onLongClick receives: 3 for
        // lyBody, 2 for a click on lyRoot and 1 for a long click on lyRoot.
        longClickAd = new LongClickListener(this, 1);
        clickLink = new ClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is part of every mask in executeBindings, so it
            // alone forces every branch and the older bits are no longer needed.
            mDirtyFlags = 0x10;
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
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (28 == variableId) {
            setAction((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setItem((UrlRuleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAction(OnItemClickListener Action) {
        this.action = Action;
        synchronized (this) {
            // This only marks the action bit. No branch in executeBindings tests 0x2, because
            // onClick reads this.action at the moment the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setHandler(ItemLoader Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(UrlRuleItem Item) {
        this.item = Item;
        synchronized (this) {
            // Example: setItem on a clean binding gives flags 0x8. Both 0x8 & 0x19 and 0x8 & 0x18
            // are nonzero, so the checkbox and texts update, while 0x8 & 0x10 is 0, so the
            // listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean item, int fieldId) {
        // ObservableBoolean reports its changes with field id 0, so only that id sets the checkbox
        // bit; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the same lock the setters use, so a change
        // arriving while the views are being updated sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String adruleKey = null;
        java.util.Date adruleTime = null;
        java.lang.String adruleRemark = null;
        boolean itemSelected = false;
        com.ixbevan.star.wars.model.AdRuleInfo item_Model = null;
        boolean remarkNullTrue = false;
        boolean itemEnabled = false;
        androidx.databinding.ObservableBoolean itemEnabled1 = null;
        UrlRuleItem item1 = item;

        if ((dirtyFlags & 0x19L) != 0) {


            if (item1 != null) {
                // read item.enabled
                itemEnabled1 = item1.enabled;
            }
            // This registers item.enabled in slot 0 so its changes reach onFieldChange. With a
            // null item it passes null, which drops the previous item's registration.
            updateRegistration(0, itemEnabled1);


            if (itemEnabled1 != null) {
                // read item.enabled.get()
                itemEnabled = itemEnabled1.get();
            }
        }
        // selected and the model fields are read as plain values, so changing them on the same
        // item shows only after setItem or invalidateAll. A null item or model leaves the texts
        // null and itemSelected false.
        if ((dirtyFlags & 0x18L) != 0) {


            if (item1 != null) {
                // read item.model
                item_Model = item1.model;
                // read item.selected
                itemSelected = item1.selected;
            }


            if (item_Model != null) {
                // read item.model.getDisplayRemark()
                adruleRemark = item_Model.getDisplayRemark();
                // read item.model.updateTime
                adruleTime = item_Model.updateTime;
                // read item.model.ad (a URL rule keeps its URL there)
                adruleKey = item_Model.ad;
            }

            // remark null or empty
            remarkNullTrue = TextUtils.isEmpty(adruleRemark);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            DateBindingAdapter.setVisibleState(this.lyBody, itemSelected);
            DateBindingAdapter.setRuleInfoText(this.tvAdInfo, item_Model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdKey, adruleKey);
            // Example: a remark of "" makes remarkNullTrue true, so tvRemark gets a visible state
            // of false and an empty text.
            DateBindingAdapter.setVisibleState(this.tvRemark, !remarkNullTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, adruleRemark);
            DateBindingAdapter.setSelectedState(this.tvUpdateTime, itemSelected);
            DateBindingAdapter.setDateText(this.tvUpdateTime, adruleTime);
        }
        // The listeners are attached only on a full rebind; they are fixed objects and read action
        // and handler at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.lyBody.setOnClickListener(clickAd);
            this.lyRoot.setOnLongClickListener(longClickAd);
            this.lyRoot.setOnClickListener(clickLink);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbEnable, itemEnabled);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            // Ids 2 (lyRoot) and 3 (lyBody) both forward to the action with the current item, and
            // they differ only in the view passed. With no action set, the click is ignored.
            case 2: {

                OnItemClickListener Action = this.action;
                UrlRuleItem item = this.item;
                // Action != null
                boolean ActionJavaLangObjectNull = false;

                ActionJavaLangObjectNull = (Action) != (null);
                if (ActionJavaLangObjectNull) {


                    Action.onItemClick(view, item);
                }
                break;
            }
            case 3: {

                OnItemClickListener Action = this.action;
                UrlRuleItem item = this.item;
                // Action != null
                boolean ActionJavaLangObjectNull = false;

                ActionJavaLangObjectNull = (Action) != (null);
                if (ActionJavaLangObjectNull) {


                    Action.onItemClick(view, item);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onLongClick(int id, View view) {
        // only one long-click listener exists, so the id is not checked
        ItemLoader Handler = this.handler;
        UrlRuleItem item = this.item;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;

        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {


            // The handler's return value is the long-click result; without a handler, false is
            // returned and the long click is not consumed.
            return Handler.onItemLongClick(view, item);
        }
        return false;
    }


}
