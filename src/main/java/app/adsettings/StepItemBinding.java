/*
 * Binds one step row. The StepItem's index becomes a title built from two fixed strings, and its
 * ActionStep model fills contentView. Its observable stepEnabled flag styles the container and the
 * title. Setters set 0x2 (actions), 0x4 (longActions) or 0x8 (item), an observable change sets
 * 0x1, and invalidateAll sets 0x10. executeBindings clears these bits under the lock and applies
 * each view group whose mask matches. Clicks and long clicks on the outer layout pass the current
 * item to the listeners.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.swipe.BindingAdapters;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import bindingutils.BindingHelper;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import me.app.skip.model.ActionStep;
import rules.StepItem;

public class StepItemBinding extends StepBindingSuper implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout container3;

  private final TextView titleView;

  private final TextView contentView;

  // listeners
  private final View.OnClickListener clickListener;

  private final View.OnLongClickListener longClickListener;

  // Dirty flags
  private long mDirtyFlags = -1;

  public StepItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 4 views, indexed 0 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the slot for the stepEnabled observable; bindings[3] becomes
    // container.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        );
    this.container.setTag(null);
    this.container3 = (LinearLayout) bindings[0];
    this.container3.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.contentView = (TextView) bindings[2];
    this.contentView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 2);
    longClickListener = new LongClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 falls in both 0x19 and 0x18, so a full invalidation refreshes every view as well as
        // wiring the listeners.
        mDirtyFlags = 0x10;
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
      if (28 == variableId) {
        setActions((OnItemClickListener) variable);
      }
      else if (29 == variableId) {
        setLongActions((ItemLoader) variable);
      }
      else if (39 == variableId) {
        setStepState((StepItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setActions(OnItemClickListener Actions) {
    this.actions = Actions;
    synchronized(this) {
        mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  public void setLongActions(ItemLoader LongActions) {
    this.longActions = LongActions;
    synchronized(this) {
        mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  /**
   * Stores the step in the inherited item field, which the click callbacks also read.
   */
  public void setStepState(StepItem StepState) {
    this.item = StepState;
    synchronized(this) {
        mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(ObservableBoolean State, int fieldId) {
    // Only fieldId 0, the whole-object change from setting the flag, marks bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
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
    StepItem stepState = item;
    ActionStep modelState0Model = null;
    String stepStateStepIndexString0StepAtioning = null;
    int stepStateStepIndex = 0;
    String stepStateStepIndexString0StepStepAatningStep = null;
    ObservableBoolean stepStateStepEnabled = null;
    boolean stepStateStepEnabledGet = false;

    // 0x19 covers stepEnabled, item and full invalidation. setActions or setLongActions alone (0x2
    // or 0x4) touches no view.
    if ((dirtyFlags & 0x19L) != 0) {



        // Index and model are reread only for a new item or a full invalidation; a stepEnabled
        // flip skips them and their views.
        if ((dirtyFlags & 0x18L) != 0) {
          if (stepState != null) {
            // read stepState.model
            modelState0Model = stepState.model;
            // read stepState.stepIndex
            stepStateStepIndex = stepState.stepIndex;
          }


          // read "\u7b2c " + stepState.stepIndex
          stepStateStepIndexString0StepAtioning = "\u7b2c " + stepStateStepIndex;
          // read ("\u7b2c " + stepState.stepIndex) + " \u6b65"
          stepStateStepIndexString0StepStepAatningStep = stepStateStepIndexString0StepAtioning + " \u6b65";
        }
        // No inner mask guards this read, because every bit in 0x19 can change the enabled value.
        if (stepState != null) {
          // read stepState.stepEnabled
          stepStateStepEnabled = stepState.stepEnabled;
        }
        // Points slot 0 at the current flag, dropping the old observer when the item or flag
        // changes.
        updateRegistration(0, stepStateStepEnabled);


        // A missing flag stays false, so the container and title get the disabled styling.
        if (stepStateStepEnabled != null) {
          // read stepState.stepEnabled.get()
          stepStateStepEnabledGet = stepStateStepEnabled.get();
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        BindingHelper.setBackgroundEnabled(this.container, stepStateStepEnabledGet);
        BindingHelper.setTitleEnabled(this.titleView, stepStateStepEnabledGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Both listeners go on container3, the root view, not on container.
      this.container3.setOnLongClickListener(longClickListener);
      this.container3.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, stepStateStepIndexString0StepStepAatningStep);
      BindingAdapters.setAdActionType(this.contentView, modelState0Model);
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
    StepItem item = this.item;



    longActionsJavaLangObjectNull = (longActions) != (null);
    // With no loader, result stays false and is returned.
    if (longActionsJavaLangObjectNull) {


      result = longActions.onItemLongClick(callbackArg0, item);
    }
    return result;
  }
  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    // actions
    OnItemClickListener actions = this.actions;
    // actions != null
    boolean actionsJavaLangObjectNull = false;
    // item
    StepItem item = this.item;



    // With no listener set, the click does nothing.
    actionsJavaLangObjectNull = (actions) != (null);
    if (actionsJavaLangObjectNull) {


      actions.onItemClick(callbackArg0, item);
    }
  }
}
