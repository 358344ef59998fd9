/*
 * Binds one checkable row to an AdModels.WuKongRuleItem. Each setter stores a variable, sets a
 * dirty bit and requests a rebind, and executeBindings later reads the bits to decide which views
 * to refresh. The row text, remark, update time and highlight come from the item's model and its
 * plain selected field. The checkbox follows the item's enabled ObservableBoolean, which is
 * registered so that its changes also mark the binding dirty. Click and long-click callbacks built
 * in the constructor pass the current view model to the handler fields, and every read or write of
 * mDirtyFlags holds the binding's lock.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import app.ui.rules.AdModels;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.Date;

public class CheckableItemBinding3 extends BaseRemarkBinding implements
    ClickListener.ClickCallback,
    LongClickListener.LongClickCallback {

  /**
   * Both stay null, so mapBindings is given no included layouts and no extra view ids.
   */
  private static final IncludedLayouts includes;
  private static final SparseIntArray viewIds;
  static {
    includes = null;
    viewIds = null;
  }
  @NonNull
  private final LinearLayout layoutContainer;
  @NonNull
  private final TextView textTitle;
  @NonNull
  private final TextView textAd;
  @NonNull
  private final TextView textRemark;
  @NonNull
  private final TextView textUpdateTime;
  @NonNull
  private final CheckBox checkBoxSelect;
  @Nullable
  private final OnClickListener mCallback2;
  @Nullable
  private final OnLongClickListener mCallback1;
  @Nullable
  private final OnClickListener mCallback3;
  /**
   * Bits of pending work: 0x1 enabled flag changed, 0x2 click handler set, 0x4 long-click handler
   * set, 0x8 view model set, 0x10 full invalidation. The field starts at -1, with all bits set,
   * until the constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1;

  public CheckableItemBinding3(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Seven slots: index 0 is the container, 1 to 4 are the four text views, 5 is the root layout
    // and 6 is the checkbox.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes,
        viewIds));
  }

  private CheckableItemBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A localFieldCount of 1 reserves the single observable slot, id 0, into which executeBindings
    // registers the enabled flag.
    super(bindingComponent, root, 1, (LinearLayout) bindings[5]);
    // Each mapped view has its tag reset to null, here and for every view below.
    this.layoutRoot.setTag(null);
    this.layoutContainer = (LinearLayout) bindings[0];
    this.layoutContainer.setTag(null);
    this.textTitle = (TextView) bindings[1];
    this.textTitle.setTag(null);
    this.textAd = (TextView) bindings[2];
    this.textAd.setTag(null);
    this.textRemark = (TextView) bindings[3];
    this.textRemark.setTag(null);
    this.textUpdateTime = (TextView) bindings[4];
    this.textUpdateTime.setTag(null);
    this.checkBoxSelect = (CheckBox) bindings[6];
    this.checkBoxSelect.setTag(null);
    this.setRootTag(root);
    // listeners
    this.mCallback2 = new ClickListener(this, 3);
    // mCallback2 carries id 3 and mCallback3 carries id 2, so layoutRoot gets the id-3 listener
    // and the container's click gets the id-2 one; onClick treats both ids the same.
    this.mCallback1 = new LongClickListener(this, 1);
    this.mCallback3 = new ClickListener(this, 2);
    // Sets 0x10 and requests a rebind, so the first executeBindings wires the listeners and fills
    // every view.
    this.invalidateAll();
  }

  /**
   * Reached through onFieldChange when the registered enabled flag changes; only fieldId 0 sets
   * bit 0x1, and any other id is reported as unhandled.
   */
  private boolean onChangeSelected(final ObservableBoolean SelectedObservableFieldObject, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // Local field 0 is the only registration; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears under the lock, so a setter that runs during binding sets fresh bits
    // for the next pass instead of having them wiped.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    final AdModels.WuKongRuleItem viewModel = this.viewModel;
    Date updateTime = null;
    boolean compositeVariable_model_remark = false;
    String compositeVariable_model_remark1 = null;
    AdRuleInfo variableInfo = null;
    String variableInfoAd = null;
    ObservableBoolean selected_selected = null;
    boolean view_selected = false;
    boolean isChecked = false;
    // 0x19 covers the enabled flag, a new view model and full invalidation. For example, 0x1 alone
    // (the flag flipped) skips the 0x18 block below and refreshes only the checkbox. 0x8 alone (a
    // new model) refreshes the texts and the checkbox but not the listeners.
    if ((dirtyFlags & 0x19L) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        // A null model leaves every value null or false, so the views are cleared and the checkbox
        // is unchecked.
        if (viewModel != null) {
          variableInfo = viewModel.model;
          view_selected = viewModel.selected;
        }
        if (variableInfo != null) {
          updateTime = variableInfo.updateTime;
          compositeVariable_model_remark1 = variableInfo.getDisplayRemark();
          variableInfoAd = variableInfo.ad;
        }
        // True when the display remark is null or empty, including when there is no model.
        compositeVariable_model_remark = TextUtils.isEmpty(compositeVariable_model_remark1);
      }
      if (viewModel != null) {
        selected_selected = viewModel.enabled;
      }
      // observe the flag so that a change re-runs the bindings
      updateRegistration(0, selected_selected);
      // With no model the registration is given null and isChecked stays false.
      if (selected_selected != null) {
        isChecked = selected_selected.get();
      }
    }

    // The text, flag and highlight views change only with a new model or a full invalidation. The
    // root's flag and the update time's highlight both come from the item's selected field, not
    // from enabled.
    if ((dirtyFlags & 0x18L) != 0) {
      // Binding Value Assignment
      bindingutils.BindingHelper.setFlag(this.layoutRoot, view_selected);
      bindingutils.BindingHelper.bindName(this.textTitle, variableInfo);
      TextViewBindingAdapter.setText(this.textAd, variableInfoAd);
      bindingutils.BindingHelper.setFlag(this.textRemark, compositeVariable_model_remark);
      TextViewBindingAdapter.setText(this.textRemark, compositeVariable_model_remark1);
      bindingutils.BindingHelper.setHighlight(this.textUpdateTime, view_selected);
      bindingutils.BindingHelper.setUpdateTime(this.textUpdateTime, updateTime);
    }


    // Listeners are attached only on a full invalidation because they read the handler fields at
    // click time; the handler bits 0x2 and 0x4 therefore update no views anywhere in this method.
    if ((dirtyFlags & 0x10L) != 0) {
      // Callbacks
      this.layoutRoot.setOnClickListener(mCallback2);
      this.layoutContainer.setOnLongClickListener(mCallback1);
      this.layoutContainer.setOnClickListener(mCallback3);
    }
    // The checkbox state follows the enabled flag and is refreshed on any of 0x1, 0x8 or 0x10.
    if ((dirtyFlags & 0x19L) != 0) {
      CompoundButtonBindingAdapter.setChecked(checkBoxSelect, isChecked);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit, including a handler-only bit, is waiting for executeBindings.
    synchronized (this) {
        return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Overwrites the bits instead of OR-ing them in; 0x10 falls inside every mask in
        // executeBindings, so each view is refreshed.
        this.mDirtyFlags = 0x10L;
    }
    this.requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object value) {
    boolean setMatched = true;
    // 28, 29 and 39 match the ids that the setters pass to notifyPropertyChanged. An unknown id
    // returns false, and a value of the wrong type fails the cast.
    if (28 == variableId) {
      this.setListener((ItemListeners.OnItemClickListener) value);
    } else if (29 == variableId) {
      this.setLongClickHandler((ItemListeners.ItemLoader) value);
    } else if (39 == variableId) {
      this.setViewModel((AdModels.WuKongRuleItem) value);
    } else {
      setMatched = false;
    }
    return setMatched;
  }

  @Override
  public final boolean onLongClick(final int id, final View view) {
    // Returns false when no long-click handler is set; otherwise returns the handler's result for
    // the current view model, which may be null.
    final boolean hasHandler = this.longClickHandler != null;
    final AdModels.WuKongRuleItem info = this.viewModel;
    if (hasHandler) {
      return this.longClickHandler.onItemLongClick(view, info);
    }
    return false;
  }

  @Override
  public final void onClick(final int id, final View view) {
    // Ids 2 and 3 make the same handler call with the current view model. Any other id is ignored,
    // and a missing handler makes the click do nothing.
    switch (id) {
      case 2: {
        final ItemListeners.OnItemClickListener handler = this.clickHandler;
        final AdModels.WuKongRuleItem viewModel = this.viewModel;
        final boolean hasHandler = handler != null;
        if (hasHandler) {
          handler.onItemClick(view, viewModel);
        }
        break;
      }
      case 3: {
        final ItemListeners.OnItemClickListener handler = this.clickHandler;
        final AdModels.WuKongRuleItem viewModel = this.viewModel;
        final boolean hasHandler = handler != null;
        if (hasHandler) {
          handler.onItemClick(view, viewModel);
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Sets 0x2, for which executeBindings has no work; clicks still pick up the new handler because
   * onClick reads the field each time.
   */
  public void setListener(@Nullable final ItemListeners.OnItemClickListener listener) {
    this.clickHandler = listener;
    synchronized (this) {
        this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  /**
   * Sets 0x4, which like 0x2 refreshes no views; onLongClick reads the field when the event
   * happens.
   */
  public void setLongClickHandler(@Nullable final ItemListeners.ItemLoader loader) {
    this.longClickHandler = loader;
    synchronized (this) {
        this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  /**
   * Sets 0x8, so the next executeBindings recomputes the texts and the checkbox and registers the
   * new model's enabled flag.
   */
  public void setViewModel(@Nullable final AdModels.WuKongRuleItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
        this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

}
