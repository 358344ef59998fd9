/*
 * Binds a selectable app row. A TaskAppItem's observable count and enabled flag and its AppRule
 * model drive an icon, two labels, an arrow and a checkbox. Three listeners forward clicks and
 * long clicks. Setters and observable changes set bits in mDirtyFlags, and executeBindings copies
 * and clears them under the lock, then updates only the views each bit affects. The bits are 0x1
 * count changed, 0x2 enabled changed, 0x4 actions, 0x8 longActions, 0x10 item and 0x20 full
 * invalidation. The two observables sit in local slots 0 and 1 and are re-registered on each bind
 * that reads them.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.swipe.BindingAdapters;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import me.app.skip.model.AppRule;
import rules.TaskAppItem;

public class SelectableItemBinding extends SelectableItemBindingBase implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout headerLayout;

  private final ImageView iconView;

  private final TextView labelView;

  private final TextView valueView;

  private final ImageView arrowView;

  private final CheckBox checkBox;

  // listeners
  private final View.OnLongClickListener longClickListener;

  private final View.OnClickListener clickListener;

  private final View.OnClickListener actionClickListener;

  // Dirty flags
  private long mDirtyFlags = -1;

  public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 reserves the two observable slots used by updateRegistration;
    // bindings[5] becomes the base class's container.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[5]
        );
    this.container.setTag(null);
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    this.valueView = (TextView) bindings[3];
    this.valueView.setTag(null);
    this.arrowView = (ImageView) bindings[4];
    this.arrowView.setTag(null);
    this.checkBox = (CheckBox) bindings[6];
    this.checkBox.setTag(null);
    setRootTag(root);
    // listeners
    longClickListener = new LongClickListener(this, 1);
    clickListener = new ClickListener(this, 3);
    actionClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask (0x33, 0x31, 0x32, 0x30), so a full invalidation refreshes
        // all views as well as wiring the listeners.
        mDirtyFlags = 0x20;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 28, 29 and 39 select actions, longActions and item; any other id returns false.
      if (28 == variableId) {
        setActions((OnItemClickListener) variable);
      }
      else if (29 == variableId) {
        setLongActions((ItemLoader) variable);
      }
      else if (39 == variableId) {
        setItem((TaskAppItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setActions(OnItemClickListener Actions) {
    this.actions = Actions;
    synchronized(this) {
        mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  /**
   * onLongClick reads longActions at click time, so the new loader applies at once.
   */
  public void setLongActions(ItemLoader LongActions) {
    this.longActions = LongActions;
    synchronized(this) {
        mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  /**
   * 0x10 falls in the 0x31, 0x32 and 0x30 masks, so a new item rereads count, enabled and model
   * and moves the observers to the new item's fields.
   */
  public void setItem(TaskAppItem Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the count ObservableInt and slot 1 the enabled ObservableBoolean. Returning
    // true makes the library schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeCount((ObservableInt) object, fieldId);
      case 1 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCount(ObservableInt Count, int fieldId) {
    // fieldId 0 is the whole-object change an observable reports when its value is set; any other
    // id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2;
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
    String itemModelPackageName = null;
    AppRule itemModel = null;
    int itemCountGet = 0;
    int enabledGetItemEnabled = 0;
    boolean itemEnabledGet = false;
    ObservableInt itemCount = null;
    TaskAppItem item = this.item;
    ObservableBoolean itemEnabled = null;

    // 0x33 covers count, enabled, item and full invalidation. A change to actions or longActions
    // alone (0x4 or 0x8) skips all view work.
    if ((dirtyFlags & 0x33L) != 0) {



        if ((dirtyFlags & 0x31L) != 0) {
          if (item != null) {
            // read item.count
            itemCount = item.count;
          }
          // Points slot 0 at the current count, dropping the previous observer when the object
          // changes or is null.
          updateRegistration(0, itemCount);


          // A missing count leaves 0, which is what setArrowState then receives.
          if (itemCount != null) {
            // read item.count.get()
            itemCountGet = itemCount.get();
          }
        }




        if ((dirtyFlags & 0x32L) != 0) {
          if (item != null) {
            // read item.enabled
            itemEnabled = item.enabled;
          }
          updateRegistration(1, itemEnabled);


          if (itemEnabled != null) {
            // read item.enabled.get()
            itemEnabledGet = itemEnabled.get();
          }
        // Marks the enabled branch as 0x80 or 0x40 in the local copy only.
        if((dirtyFlags & 0x32L) != 0) {
          if(itemEnabledGet) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read item.enabled.get() ? 255 : 64
        enabledGetItemEnabled = ((itemEnabledGet) ? (255) : (64));
        }
        // The model is reread only for a new item or a full invalidation, not when count or
        // enabled flips.
        if ((dirtyFlags & 0x30L) != 0) {
          if (item != null) {
            // read item.model
            itemModel = item.model;
          }


          // A null model leaves the package name null, and valueView is then given null.
          if (itemModel != null) {
            // read item.model.packageName
            itemModelPackageName = itemModel.packageName;
          }
        }
    }
    // The listeners are fixed objects, so they are attached only on full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {

      this.container.setOnClickListener(clickListener);
      this.headerLayout.setOnLongClickListener(longClickListener);
      this.headerLayout.setOnClickListener(actionClickListener);
    }
    // The checkbox, the icon alpha and both labels follow the enabled value, which is false when
    // item or its flag is missing.
    if ((dirtyFlags & 0x32L) != 0) {

      this.iconView.setAlpha(enabledGetItemEnabled);
      BindingHelper.setEnabledState(this.labelView, itemEnabledGet, 0);
      BindingHelper.setEnabledState(this.valueView, itemEnabledGet, 1);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, itemEnabledGet);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      BindingAdapters.setAppIconCfg(this.iconView, itemModel);
      BindingAdapters.setAppName(this.labelView, itemModel);
      TextViewBindingAdapter.setText(this.valueView, itemModelPackageName);
    }
    // The arrow depends only on count, so mask 0x31 limits it to count, item or full changes.
    if ((dirtyFlags & 0x31L) != 0) {

      BindingHelper.setArrowState(this.arrowView, itemCountGet);
    }
  }
  @Override
  public final boolean onLongClick(int sourceId, View callbackArg0) {
    boolean result = false;
    // longActions
    ItemLoader longActions = this.longActions;
    // longActions != null
    boolean longActionsJavaLangObjectNull = false;
    // item
    TaskAppItem item = this.item;



    longActionsJavaLangObjectNull = (longActions) != (null);
    // With no loader, result stays false and the long click returns false.
    if (longActionsJavaLangObjectNull) {


      result = longActions.onItemLongClick(callbackArg0, item);
    }
    return result;
  }
  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    // actions
    OnItemClickListener actions;
    // actions != null
    boolean actionsJavaLangObjectNull;
    // item
    TaskAppItem item;
    // Cases 2 and 3 run the same body, passing the clicked view and the current item; other ids do
    // nothing.
    switch(sourceId) {
      case 2: {


        // actions
        actions = this.actions;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // item
        item = this.item;



        if (actionsJavaLangObjectNull) {


          actions.onItemClick(callbackArg0, item);
        }
        break;
      }
      case 3: {


        // actions
        actions = this.actions;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // item
        item = this.item;



        if (actionsJavaLangObjectNull) {


          actions.onItemClick(callbackArg0, item);
        }
        break;
      }
    }
  }
}
