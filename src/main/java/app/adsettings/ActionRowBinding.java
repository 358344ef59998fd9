/*
 * Binds a rule title row: a root layout, a label and two text views, whose clicks all go to one
 * item listener together with the current state model. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings later updates only the views those bits touch: 0x1 marks the
 * listener, 0x2 the state model and 0x4 a full rebind, which is the only time click handlers are
 * attached.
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
import ItemListeners.OnItemClickListener;
import app.rule.SkipAppRule;
import app.ui.rules.RuleTitleItem;

public class ActionRowBinding extends DualTextBinding implements ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback2;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView labelView;

  // values
  private long dirtyFlags = -1L;

  public ActionRowBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings collects the layout's 4 views into an array indexed 0 to 3, which the private
    // constructor casts in place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActionRowBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // DualTextBinding takes secondView before firstView, so bindings[2] becomes secondView and
    // bindings[3] becomes firstView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView = (TextView) bindings[1];
    this.labelView.setTag(null);
    this.secondView.setTag(null);
    this.firstView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    // Must come after every field is set, because it schedules executeBindings, which reads them.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock means a setter that runs during this pass sets
    // its bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SkipAppRule stateModelTitleInfo = null;
    final RuleTitleItem stateModel = this.mStateModel;
    // 0x6 covers a new state model (0x2) or a full rebind (0x4). With a null model, titleInfo
    // stays null and the label is bound with null.
    if ((dirtyFlags & 0x6L) != 0) {

      if (stateModel != null) {
        // read stateModel.titleInfo
        stateModelTitleInfo = stateModel.titleInfo;
      }
    }
    // Handlers read the listener and the model when a click happens, so a new listener (bit 0x1)
    // needs no view update of its own.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(this.mCallback1);
      this.secondView.setOnClickListener(this.mCallback2);
      this.firstView.setOnClickListener(this.mCallback3);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ui.swipe.BindingAdapters.setAppType(this.labelView,
          stateModelTitleInfo);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Ids 28 and 39 route to the two setters; any other id returns false, so the caller knows this
    // binding has no such variable.
    if (28 == variableId) {
      setItemListener((OnItemClickListener) variable);
    } else if (39 == variableId) {
      setStateModel((RuleTitleItem) variable);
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
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // All three sources act alike: the clicked view and the current state model go to the
    // listener, which can tell the row from the two text views only by the view argument. With no
    // listener set, a click does nothing.
    switch(sourceId) {
      case 1: {
        final OnItemClickListener itemListener = this.mItemListener;
        final RuleTitleItem stateModel = this.mStateModel;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        if ((itemListener) != (null)) {
          itemListenerJavaLangObjectNull = true;
        }
        if (itemListenerJavaLangObjectNull) {
          itemListener.onItemClick(callbackArg_0, stateModel);
        }
        break;
      }
      case 2: {
        final OnItemClickListener itemListener = this.mItemListener;
        final RuleTitleItem stateModel = this.mStateModel;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        if ((itemListener) != (null)) {
          itemListenerJavaLangObjectNull = true;
        }
        if (itemListenerJavaLangObjectNull) {
          itemListener.onItemClick(callbackArg_0, stateModel);
        }
        break;
      }
      case 3: {
        final OnItemClickListener itemListener = this.mItemListener;
        final RuleTitleItem stateModel = this.mStateModel;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        if ((itemListener) != (null)) {
          itemListenerJavaLangObjectNull = true;
        }
        if (itemListenerJavaLangObjectNull) {
          itemListener.onItemClick(callbackArg_0, stateModel);
        }
        break;
      }
    }
  }

  /**
   * Stores the value, marks its bit, notifies observers with the same id setVariable uses, then
   * schedules a rebind.
   */
  public void setItemListener(@Nullable final OnItemClickListener ItemListener) {
    this.mItemListener = ItemListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setStateModel(@Nullable final RuleTitleItem StateModel) {
    this.mStateModel = StateModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
}
