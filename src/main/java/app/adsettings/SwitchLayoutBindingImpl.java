/*
 * Binds one AppComponentItem to a row with a Switch. The item's component supplies the name, full
 * name and update time, its position and checked flag style the views, and its observable enabled
 * flag drives the Switch and the name's enabled state. The item and both handlers live in
 * inherited fields, with the item stored as group. Setters mark dirty bits 0x2, 0x4 and 0x8,
 * invalidateAll marks 0x10, and a change of the observed enabled flag marks 0x1; executeBindings
 * then refreshes only the views those bits touch. Clicks and long clicks both come from the row
 * layout.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bindingutils.BindingHelper;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import com.lorrivex.sunflower.assistant.model.ComponentInfo;
import items.AppComponentItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public class SwitchLayoutBindingImpl extends ItemGroupBindingBase implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Switch mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnLongClickListener mCallback3;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public SwitchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the row layout, 1 to 3 are the text views, 4 is the
        // layout handed to the base constructor and 5 is the Switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot, which executeBindings uses for
        // group.enabled.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[5];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Ids returned as sourceId: 1 is the click listener above and 2 is this long click, and
        // both are attached to the row layout.
        mCallback3 = new LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x10 alone makes executeBindings
                // refresh every view and attach the listeners.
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
        // Ids other than 28, 29 and 39 return false; a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
            if (28 == variableId) {
                setClickHandler((OnItemClickListener) variable);
            }
            else if (29 == variableId) {
                setLongClickHandler((ItemLoader) variable);
            }
            else if (39 == variableId) {
                setItem((AppComponentItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClickHandler(@Nullable OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setLongClickHandler(@Nullable ItemLoader longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setItem(@Nullable AppComponentItem Item) {
        // The item goes into the inherited group field, which executeBindings and both callbacks
        // read.
        this.group = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Field id 0 is how ObservableBoolean reports a value change; returning true makes the
        // library schedule a rebind with 0x1 set.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppComponentItem group = this.group;
        java.lang.String groupComponentName = null;
        java.lang.String groupComponentUpdateTime = null;
        int groupPosition = 0;
        boolean groupChecked = false;
        boolean groupEnabledGet = false;
        java.lang.String groupComponentFullName = null;
        ComponentInfo groupComponent = null;
        androidx.databinding.ObservableBoolean groupEnabled = null;

        // For example, a toggled enabled flag alone gives 0x1; 0x1 & 0x18 = 0 skips the component
        // reads, and only the enabled value is fetched and applied.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                // A null group leaves position at 0, checked false and every text null.
                if (group != null) {
                    // read group.position
                    groupPosition = group.position;
                    // read group.component
                    groupComponent = group.component;
                    // read group.checked
                    groupChecked = group.checked;
                }
                if (groupComponent != null) {
                    // read group.component.name
                    groupComponentName = groupComponent.name;
                    // read group.component.updateTime
                    groupComponentUpdateTime = groupComponent.updateTime;
                    // read group.component.fullName
                    groupComponentFullName = groupComponent.fullName;
                }
            }
            if (group != null) {
                // read group.enabled
                groupEnabled = group.enabled;
            }
            // Slot 0 is re-pointed at the current group's enabled flag, so after setItem only the
            // new item's flag triggers rebinds.
            updateRegistration(0, groupEnabled);
            if (groupEnabled != null) {
                // read group.enabled.get()
                groupEnabledGet = groupEnabled.get();
            }
        }
        // The same checked value feeds both setGone on the inherited rootLayout and setActive on
        // the time view.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingHelper.setGone(this.rootLayout, groupChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupComponentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, groupComponentFullName);
            BindingHelper.setIndent(this.mboundView3, groupPosition);
            BindingHelper.setActive(this.mboundView4, groupChecked);
            BindingHelper.setTimeText(this.mboundView4, groupComponentUpdateTime);
        }
        // Listeners are attached only on a full refresh; handlers are read when a click happens,
        // so changing them needs no rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.container.setOnClickListener(mCallback2);
            this.container.setOnLongClickListener(mCallback3);
        }
        // Runs for a toggled flag, a new item or a full refresh; with no enabled flag, both views
        // receive false.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingHelper.setEnabledState(this.mboundView2, groupEnabledGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, groupEnabledGet);
        }
    }
    // callback impls
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        AppComponentItem group = this.group;
        ItemLoader longClickHandler = this.longClickHandler;
        boolean longClickHandlerJavaLangObjectNull = false;

        // With no handler the long click returns false and is left unconsumed.
        longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
        if (longClickHandlerJavaLangObjectNull) {
            return longClickHandler.onItemLongClick(callbackArg_0, group);
        }
        return false;
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        OnItemClickListener clickHandler = this.clickHandler;
        AppComponentItem group = this.group;
        boolean clickHandlerJavaLangObjectNull = false;

        // There is only one click source, so sourceId is not checked.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClick(callbackArg_0, group);
        }
    }
}
