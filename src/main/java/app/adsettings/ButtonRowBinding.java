/*
 * Binds one UrlRuleCloudItem row: executeBindings shows the rule's info, key and remark in three
 * text views. Clicks on btnAction and lyRoot go to the action, while a long click on lyRoot goes
 * to the handler. Setters store into the fields of ButtonBaseBinding2, set a bit in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears the bits and refreshes only the
 * affected views. Nothing here is observed, so a field changed inside the same item appears only
 * after setItem or invalidateAll.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import app.adsettings.DateBindingAdapter;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.UrlRuleCloudItem;

public class ButtonRowBinding extends ButtonBaseBinding2 implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout lyRoot;

    private final TextView tvAdInfo;

    private final TextView tvAdKey;

    private final TextView tvRemark;

    private final android.view.View.OnLongClickListener longClickRoot;

    private final android.view.View.OnClickListener clickRoot;

    private final android.view.View.OnClickListener clickButton;

    /**
     * Dirty bits are 0x1 for action, 0x2 for handler, 0x4 for item and 0x8 for a full rebind. The
     * constructor's invalidateAll replaces the -1 start value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false; bindings[4] becomes the inherited btnAction.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
        );
        this.btnAction.setTag(null);
        this.lyRoot = (LinearLayout) bindings[0];
        this.lyRoot.setTag(null);
        this.tvAdInfo = (TextView) bindings[1];
        this.tvAdInfo.setTag(null);
        this.tvAdKey = (TextView) bindings[2];
        this.tvAdKey.setTag(null);
        this.tvRemark = (TextView) bindings[3];
        this.tvRemark.setTag(null);
        setRootTag(root);
        // listeners
        longClickRoot = new LongClickListener(this, 1);
        // Listener ids as the callbacks receive them: 1 for a long click on lyRoot, 2 for a click
        // on lyRoot and 3 for a click on btnAction.
        clickRoot = new ClickListener(this, 2);
        clickButton = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings, so this one value forces every view
            // and listener to be set again.
            mDirtyFlags = 0x8;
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
        // These are the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (28 == variableId) {
            setAction((OnItemClickListener) variable);
        } else if (29 == variableId) {
            setHandler((ItemLoader) variable);
        } else if (39 == variableId) {
            setItem((UrlRuleCloudItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAction(OnItemClickListener Action) {
        this.action = Action;
        synchronized (this) {
            // The action and handler bits are not tested in executeBindings, because the click
            // callbacks read these fields when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setHandler(ItemLoader Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(UrlRuleCloudItem Item) {
        this.item = Item;
        synchronized (this) {
            // Example: setItem on a clean binding gives 0x4. 0x4 & 0xc is nonzero, so the texts
            // refresh, while 0x4 & 0x8 is 0, so the listeners stay as they are.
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
        // The flags are copied and cleared under the setters' lock, so a change made during
        // binding leaves a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String adruleKey = null;
        com.ixbevan.star.wars.model.AdRuleInfo item_Model = null;
        boolean remarkNullTrue = false;
        java.lang.String adruleRemark = null;
        UrlRuleCloudItem item1 = item;

        // Unlike AdItemBinding2, this reads the remark straight from model.remark. A null item or
        // model leaves the key and remark null and the remark counted as empty.
        if ((dirtyFlags & 0xcL) != 0) {


            if (item1 != null) {
                // read item.model
                item_Model = item1.model;
            }


            if (item_Model != null) {
                // read item.model.remark
                adruleRemark = item_Model.remark;
                // read item.model.adKey
                adruleKey = item_Model.adKey;
            }

            // remark null or empty
            remarkNullTrue = TextUtils.isEmpty(adruleRemark);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnAction.setOnClickListener(clickButton);
            this.lyRoot.setOnLongClickListener(longClickRoot);
            this.lyRoot.setOnClickListener(clickRoot);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            DateBindingAdapter.setRuleInfoText(this.tvAdInfo, item_Model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdKey, adruleKey);
            // A null or empty remark passes false as tvRemark's visible state, and the text is set
            // to that same remark.
            DateBindingAdapter.setVisibleState(this.tvRemark, !remarkNullTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, adruleRemark);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            // Ids 2 (lyRoot) and 3 (btnAction) both call the action with the current item and
            // differ only in the view passed. With no action set, the click is dropped.
            case 2: {

                OnItemClickListener Action = this.action;
                UrlRuleCloudItem item = this.item;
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
                UrlRuleCloudItem item = this.item;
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
        UrlRuleCloudItem item = this.item;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;

        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {


            // Without a handler the long click returns false and stays unconsumed.
            return Handler.onItemLongClick(view, item);
        }
        return false;
    }


}
