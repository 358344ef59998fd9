/*
 * Abstract base giving a row binding such as ActionRowBinding a state model, an item listener and
 * two text views.
 */
package app.adsettings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.OnItemClickListener;
import app.ui.rules.RuleTitleItem;

public abstract class DualTextBinding extends ViewDataBinding {
  @Bindable
  protected RuleTitleItem mStateModel;

  @NonNull
  public final TextView secondView;

  @Bindable
  protected OnItemClickListener mItemListener;

  @NonNull
  public final TextView firstView;

  /**
   * The parameter order is secondView first, then firstView; ActionRowBinding relies on this when
   * it passes bindings[2] and bindings[3].
   */
  protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView secondView, TextView firstView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondView = secondView;
    this.firstView = firstView;
  }
}
