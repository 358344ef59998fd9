/*
 * Keeps a public container view, set once in the constructor, and three bindable fields for a
 * subclass to set and read: a click listener, a long-click loader and a TaskRuleItem. Construction
 * only forwards to ViewDataBinding.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.TaskRuleItem;

public abstract class StepItemBindingBase extends ViewDataBinding {
  public final LinearLayout container;
  @Bindable
  protected OnItemClickListener actions;
  @Bindable
  protected ItemLoader longActions;
  @Bindable
  protected TaskRuleItem item;
  protected StepItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
