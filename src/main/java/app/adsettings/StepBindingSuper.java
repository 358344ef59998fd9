/*
 * Abstract data-binding holder for a step row with one LinearLayout container. It keeps the bound
 * StepItem plus an OnItemClickListener and an ItemLoader, named actions and longActions, for a
 * concrete binding to use.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.StepItem;

public abstract class StepBindingSuper extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected StepItem item;

  @Bindable
  protected OnItemClickListener actions;

  @Bindable
  protected ItemLoader longActions;

  protected StepBindingSuper(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
