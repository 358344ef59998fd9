/*
 * Abstract data-binding holder for a row whose inner LinearLayout is exposed as container. It
 * keeps the bound RuleItem and the click and long-click handlers that a subclass such as
 * CheckBoxLayoutBindingImpl reads when rebinding and handling clicks.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.RuleItem;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected RuleItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  @Bindable
  protected ItemLoader longClickHandler;

  protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
