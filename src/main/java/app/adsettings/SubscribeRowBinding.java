/*
 * Binds one SubscribeInfoItem row: executeBindings puts the item's title, source URL and update
 * text into three text views. It also mirrors the item's observable enabled flag into two radio
 * buttons and the selected state of secondRow. Setters store into fields of OptionsBinding, set a
 * bit in mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits and
 * refreshes only what they cover. Five click listeners forward to the action and the single
 * long-click listener goes to the handler, each passing the current item.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import app.adsettings.DateBindingAdapter;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.SubscribeInfoItem;
import subscribe.SubscribeSource;

public class SubscribeRowBinding extends OptionsBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds views located by id rather than by a binding tag; R.id.ly_subscribe lands in slot 11
     * of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ly_subscribe, 11);
    }

    private final LinearLayout lyContainer;

    private final RadioButton radioSubscribe;

    private final LinearLayoutCompat lyRoot;

    private final android.view.View.OnClickListener clickListener5;

    private final android.view.View.OnClickListener clickListener4;

    private final android.view.View.OnLongClickListener longClickListener2;

    private final android.view.View.OnClickListener clickListener6;

    private final android.view.View.OnClickListener clickListener3;

    private final android.view.View.OnClickListener clickListener1;

    /**
     * Dirty bits are 0x1 for an item.enabled change, 0x2 for handler, 0x4 for action, 0x8 for item
     * and 0x10 for a full rebind. The -1 start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SubscribeRowBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 12 slots: indices 0 to 10 are read by the constructor below, and 11 is the
        // ly_subscribe view from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SubscribeRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for item.enabled. Slot 11, found by id, is the
        // one passed view whose tag is not cleared below.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayoutCompat) bindings[11]
                , (LinearLayoutCompat) bindings[5]
                , (LinearLayoutCompat) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[6]
                , (TextView) bindings[7]
        );
        this.radioButton.setTag(null);
        this.layout.setTag(null);
        this.secondRow.setTag(null);
        this.lyRoot = (LinearLayoutCompat) bindings[0];
        this.lyRoot.setTag(null);
        // radioSubscribe and lyContainer are held in this class rather than in OptionsBinding;
        // they are checked and clicked like the inherited views.
        this.radioSubscribe = (RadioButton) bindings[10];
        this.radioSubscribe.setTag(null);
        this.lyContainer = (LinearLayout) bindings[9];
        this.lyContainer.setTag(null);
        this.thirdRow.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener5 = new ClickListener(this, 5);
        // Listener ids: 1 for a click and 2 for a long click on lyRoot, 3 for layout, 4 for
        // actionButton, 5 for thirdRow and 6 for lyContainer, as attached in executeBindings.
        clickListener4 = new ClickListener(this, 4);
        longClickListener2 = new LongClickListener(this, 2);
        clickListener6 = new ClickListener(this, 6);
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in all three masks of executeBindings, so assigning it alone rebinds
            // everything.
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
        // This checks 29 before 28, unlike the other rows, but each id still reaches only its own
        // setter; unknown ids return false.
        if (29 == variableId) {
            setHandler((ItemLoader) variable);
        } else if (28 == variableId) {
            setAction((OnItemClickListener) variable);
        } else if (39 == variableId) {
            setItem((SubscribeInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAction(OnItemClickListener Action) {
        this.action = Action;
        synchronized (this) {
            // The action and handler bits drive no view update, because onClick and onLongClick
            // read those fields at click time.
            mDirtyFlags |= 0x4L;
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

    public void setItem(SubscribeInfoItem Item) {
        this.item = Item;
        synchronized (this) {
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
        // ObservableBoolean reports changes with field id 0; that id sets the enabled bit, and
        // returning true asks for a rebind.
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
        // The flags are snapshotted and reset under the setters' lock, so a change made during
        // binding sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String itemUpdateText = null;
        boolean itemEnabled = false;
        java.lang.String sourceUrl = null;
        java.lang.String adruleTitle = null;
        SubscribeSource itemSource = null;
        androidx.databinding.ObservableBoolean itemEnabled1 = null;
        SubscribeInfoItem item1 = item;

        if ((dirtyFlags & 0x19L) != 0) {


            if (item1 != null) {
                // read item.enabled
                itemEnabled1 = item1.enabled;
            }
            // Slot 0 follows the current item's enabled flag; a null item registers null, which
            // ends the previous item's registration.
            updateRegistration(0, itemEnabled1);


            if (itemEnabled1 != null) {
                // read item.enabled.get()
                itemEnabled = itemEnabled1.get();
            }
        }
        // Title, update text and source are plain reads, so they change on screen only after
        // setItem or invalidateAll. A null item or source leaves the matching texts null.
        if ((dirtyFlags & 0x18L) != 0) {


            if (item1 != null) {
                // read item.updateText
                itemUpdateText = item1.getUpdateText();
                // read item.source
                itemSource = item1.source;
                // read item.title
                adruleTitle = item1.getTitle();
            }
            if (itemSource != null) {
                // read item.source.url
                sourceUrl = itemSource.url;
            }
        }
        // Example: toggling item.enabled on a clean binding gives 0x1. 0x1 & 0x19 is nonzero, so
        // both radio buttons and secondRow's selected state refresh, while 0x1 & 0x18 is 0, so the
        // texts are left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemEnabled);
            DateBindingAdapter.setSelectedState(this.secondRow, itemEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSubscribe, itemEnabled);
        }
        // The listeners are fixed objects and are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layout.setOnClickListener(clickListener3);
            this.lyRoot.setOnClickListener(clickListener1);
            this.lyRoot.setOnLongClickListener(longClickListener2);
            this.lyContainer.setOnClickListener(clickListener6);
            this.thirdRow.setOnClickListener(clickListener5);
            this.actionButton.setOnClickListener(clickListener4);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, adruleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sourceUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemUpdateText);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            // Ids 1, 3, 4, 5 and 6 all forward to the action with the current item, and only the
            // view passed differs. With no action set, the click is dropped.
            case 1: {

                OnItemClickListener Action = this.action;
                SubscribeInfoItem item = this.item;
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
                SubscribeInfoItem item = this.item;
                // Action != null
                boolean ActionJavaLangObjectNull = false;

                ActionJavaLangObjectNull = (Action) != (null);
                if (ActionJavaLangObjectNull) {


                    Action.onItemClick(view, item);
                }
                break;
            }
            case 4: {

                OnItemClickListener Action = this.action;
                SubscribeInfoItem item = this.item;
                // Action != null
                boolean ActionJavaLangObjectNull = false;

                ActionJavaLangObjectNull = (Action) != (null);
                if (ActionJavaLangObjectNull) {


                    Action.onItemClick(view, item);
                }
                break;
            }
            case 5: {

                OnItemClickListener Action = this.action;
                SubscribeInfoItem item = this.item;
                // Action != null
                boolean ActionJavaLangObjectNull = false;

                ActionJavaLangObjectNull = (Action) != (null);
                if (ActionJavaLangObjectNull) {


                    Action.onItemClick(view, item);
                }
                break;
            }
            case 6: {

                OnItemClickListener Action = this.action;
                SubscribeInfoItem item = this.item;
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
        SubscribeInfoItem item = this.item;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;

        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {


            // The handler's result decides the long click; without a handler, false is returned
            // and the long click stays unconsumed.
            return Handler.onItemLongClick(view, item);
        }
        return false;
    }


}
