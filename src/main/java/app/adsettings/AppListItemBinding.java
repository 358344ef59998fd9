/*
 * Binds one TaskRuleItem row in a list. It shows texts from the item's TaskInfo model, sets
 * visibility and enabled states from its selected flag, and keeps a checkbox in step with the
 * item's observable state. Clicks on the row and on the container call the OnItemClickListener in
 * actions, and a long click on the row calls the ItemLoader in longActions, each with the current
 * item. Dirty bits are 0x1 state, 0x2 long-click handler, 0x4 click handler, 0x8 item and 0x10
 * full refresh, while 0x20 and 0x40 are set inside executeBindings.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.TimeUtils;
import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.TaskRuleItem;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import me.app.skip.model.TaskInfo;

public class AppListItemBinding extends StepItemBindingBase implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; mapBindings fills all eight slots without an id entry, and the
     * constructor reads them by index.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView remarkText;
    private final TextView actText;
    private final TextView execTimeText;
    private final TextView authorText;
    private final TextView updateTimeText;
    private final CheckBox enableCheck;
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    private long mDirtyFlags = -1L;

    public AppListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private AppListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which executeBindings uses for item.state
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[6]);
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[1];
        this.remarkText.setTag(null);
        this.actText = (android.widget.TextView) bindings[2];
        this.actText.setTag(null);
        this.execTimeText = (android.widget.TextView) bindings[3];
        this.execTimeText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[4];
        this.authorText.setTag(null);
        this.updateTimeText = (android.widget.TextView) bindings[5];
        this.updateTimeText.setTag(null);
        this.enableCheck = (android.widget.CheckBox) bindings[7];
        this.enableCheck.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new ClickListener(this, 2);
        longClickListener = new LongClickListener(this, 1);
        secondaryClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of the 0x18 and 0x19 masks as well as its own, so the next pass rebinds
            // every view and sets the listeners.
            mDirtyFlags = 0x10L;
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
        // Ids match those each setter passes to notifyPropertyChanged; an unknown id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (29 == variableId) {
            setDetailModel((ItemLoader) variable);
        } else if (28 == variableId) {
            setSelectedApp((OnItemClickListener) variable);
        } else if (39 == variableId) {
            setItem((TaskRuleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ItemLoader handler = longActions;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler.onItemLongClick (view, item)
        boolean handlerOnLongClickViewItemResult = false;
        // item
        TaskRuleItem androidItem = item;


        // Without a handler the long click returns false, so the event is not reported as
        // consumed; sourceId is not checked because there is only one long-click listener.
        handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {


            handlerOnLongClickViewItemResult = handler.onItemLongClick(callbackArg_0, androidItem);
        }
        return handlerOnLongClickViewItemResult;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions
        OnItemClickListener androidActions = actions;
        // actions != null
        boolean androidActionsJavaLangObjectNull = false;
        // item
        TaskRuleItem item = this.item;



        // Both ids make the same call with the same item; only the clicked view passed along
        // differs. Any other id does nothing.
        switch (sourceId) {
            case 2: {
                androidActionsJavaLangObjectNull = (androidActions != null);
                if (androidActionsJavaLangObjectNull) {


                    androidActions.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {

                androidActionsJavaLangObjectNull = (androidActions != null);
                if (androidActionsJavaLangObjectNull) {


                    androidActions.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }

    /**
     * Marks 0x4, which no mask in executeBindings tests; the handler still takes effect because
     * onClick reads actions when a click happens.
     */
    public void setSelectedApp(OnItemClickListener actions) {

        this.actions = actions;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setDetailModel(ItemLoader longActions) {
        this.longActions = longActions;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(TaskRuleItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onStateChanged((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 marks 0x1, so the next pass refreshes the checkbox, and it returns true to
     * ask for that rebind; any other id returns false and changes nothing.
     */
    private boolean onStateChanged(ObservableBoolean State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean authorEmpty = false;
        boolean exec0Flag = false;
        boolean stateObservableGetState = false;
        boolean selected = false;
        java.lang.String remark = null;
        java.lang.String act = null;
        java.lang.String updateTime = null;
        java.lang.String author = null;
        java.lang.String authorLabel = null;
        java.lang.String execText = null;
        TaskRuleItem androidItem = item;
        ObservableBoolean androidState = null;
        TaskInfo itemModel = null;
        long exec = 0;

        if ((dirtyFlags & 0x19L) != 0) {


            // Item fields are reread only for a new item or a full refresh; a state change alone
            // skips straight to the checkbox.
            if ((dirtyFlags & 0x18L) != 0) {
                if (androidItem != null) {
                    // read item.selected
                    selected = androidItem.selected;
                    // read item.model
                    itemModel = androidItem.model;
                }
                // A null item or model leaves the strings null, selected false and exec 0. With a
                // null author, the label becomes the prefix followed by null, but isEmpty(null) is
                // true, so that view is hidden.
                if (itemModel != null) {
                    // read item.model.remark
                    remark = itemModel.remark;
                    // read item.model.updateTime
                    updateTime = itemModel.updateTime;
                    // read item.model.author
                    author = itemModel.author;
                    // read item.model.exec
                    exec = itemModel.exec;
                    // read item.model.act
                    act = itemModel.act;
                }

                // read TextUtils.isEmpty(item.model.author)
                authorEmpty = TextUtils.isEmpty(author);
                // read "制作: " + item.model.author
                authorLabel = "制作: " + author;
                // read (exec) > (0)
                exec0Flag = (exec) > (0);
                // Turns the exec test into bit 0x40 when exec is above zero and 0x20 otherwise;
                // only 0x40 is read below, to build the timed text.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (exec0Flag) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            if (androidItem != null) {
                // read item.state
                androidState = androidItem.state;
            }
            // Also runs on a state change and points observer slot 0 at the current item's state,
            // so later changes to it reach onFieldChange. A null state leaves the checkbox
            // unchecked.
            updateRegistration(0, androidState);
            if (androidState != null) {
                // read item.state.get()
                stateObservableGetState = androidState.get();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: exec 90000 is divided to 90 before TimeUtils.formatTime, and the result
            // follows the fixed prefix.
            execText = "最近执行: " + TimeUtils.formatTime(exec / 1000L);
        }
        // When the item was not reread, execText becomes null, but the 0x18 block below then does
        // not run, so that null is never shown.
        if ((dirtyFlags & 0x18L) != 0) {
            // no execution time is shown as an empty text
            if (!exec0Flag) {
                execText = "";
            }
        } else {
            execText = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            BindingHelper.setVisible(container, selected);
            TextViewBindingAdapter.setText(remarkText, remark);
            TextViewBindingAdapter.setText(actText, act);
            BindingHelper.setVisible(execTimeText, selected);
            // The execution-time view is shown only for a selected item, and enabled only when
            // exec is above zero; otherwise its text is empty.
            BindingHelper.setEnabled(execTimeText, exec0Flag);
            TextViewBindingAdapter.setText(execTimeText, execText);
            BindingHelper.setVisible(authorText, !authorEmpty);
            TextViewBindingAdapter.setText(authorText, authorLabel);
            BindingHelper.setEnabled(updateTimeText, selected);
            BindingHelper.setTimeText(updateTimeText, updateTime);
        }
        // Listeners are set only on a full refresh, which the constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {

            container.setOnClickListener(secondaryClickListener);
            rootLayout.setOnLongClickListener(longClickListener);
            rootLayout.setOnClickListener(primaryClickListener);
        }
        // Covers a state change (0x1) as well as item and full refreshes.
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.enableCheck, stateObservableGetState);
        }
    }


}
