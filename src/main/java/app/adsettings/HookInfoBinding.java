/*
 * Binds a dialog-hook list row from a DialogHookItem: the title shows the item's info action name
 * and the body shows its describe() text. Setters mark dirty bits (0x1 click listener, 0x2
 * long-click listener, 0x4 item, 0x8 full rebind) and schedule a rebind. executeBindings refreshes
 * both texts when 0x4 or 0x8 is set. On 0x8 alone it also attaches the row's click and long-click
 * handlers and puts both text views in their enabled state. Each handler passes the clicked view
 * and the current item to its listener, if one is set.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

import com.lorrivex.sunflower.xp.model.DlgHookInfo;

import items.DialogHookItem;

public class HookInfoBinding extends ActivationCodeBindingBase implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView bodyView;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView titleView;

  // variables
  private final View.OnLongClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  // values
  private long dirtyFlags = -1L;

  public HookInfoBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Three views: index 0 is the root layout, 1 the title and 2 the body.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HookInfoBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.bodyView = (TextView) bindings[2];
    this.bodyView.setTag(null);
    setRootTag(root);
    // Source ids are 1 for the long click and 2 for the click; only one source of each kind
    // exists.
    this.mCallback1 = new LongClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final DialogHookItem contentState = this.contentState;
    java.lang.String contentStateInfoActionName = null;
    java.lang.String contentStateInfoDescribe = null;
    DlgHookInfo contentStateInfo = null;
    // If the item or its info is null, both strings stay null and both texts are bound with null.
    if ((dirtyFlags & 0xcL) != 0) {

      if (contentState != null) {
        // read contentState.info
        contentStateInfo = contentState.info;
      }
      if (contentStateInfo != null) {
        // read contentState.info.actionName
        contentStateInfoActionName = contentStateInfo.getActionName();
        // read contentState.info.describe()
        contentStateInfoDescribe = contentStateInfo.describe();
      }
    }
    // setEnabledState gets the constants true and 0 here, so running it once per full rebind is
    // enough.
    if ((dirtyFlags & 0x8L) != 0) {

      this.rootLayout.setOnLongClickListener(this.mCallback1);
      this.rootLayout.setOnClickListener(this.mCallback2);
      bindingutils.BindingHelper.setEnabledState(this.titleView, true,
          0);
      bindingutils.BindingHelper.setEnabledState(this.bodyView, true,
          0);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView,
          contentStateInfoActionName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView,
          contentStateInfoDescribe);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone triggers both the handler setup and the text refresh, since 0xc includes it.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (28 == variableId) {
      setItemListener((OnItemClickListener) variable);
    } else if (29 == variableId) {
      setItemLongListener((ItemLoader) variable);
    } else if (39 == variableId) {
      setHookViewModel((DialogHookItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {
    final ItemLoader longActions = this.longActions;
    final DialogHookItem contentState = this.contentState;
    // Without a long-click listener, false is returned and the long press is not consumed.
    boolean result = false;
    // longActions != null
    boolean longActionsJavaLangObjectNull = false;
    if ((longActions) != (null)) {
      longActionsJavaLangObjectNull = true;
    }
    if (longActionsJavaLangObjectNull) {
      result = longActions.onItemLongClick(callbackArg_0, contentState);
    }
    return result;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId is not checked because this row has a single click source.
    final OnItemClickListener actions = this.actions;
    final DialogHookItem contentState = this.contentState;
    // actions != null
    boolean actionsJavaLangObjectNull = false;
    if ((actions) != (null)) {
      actionsJavaLangObjectNull = true;
    }
    if (actionsJavaLangObjectNull) {
      actions.onItemClick(callbackArg_0, contentState);
    }
  }

  public void setItemListener(@Nullable final OnItemClickListener Actions) {
    this.actions = Actions;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setItemLongListener(@Nullable final ItemLoader LongActions) {
    this.longActions = LongActions;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  /**
   * Bit 0x4 is the only setter bit that executeBindings reacts to; the listener bits just mark the
   * binding as pending.
   */
  public void setHookViewModel(@Nullable final DialogHookItem ContentState) {
    this.contentState = ContentState;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
}
