/*
 * Abstract data-binding holder for a row with one Button. It keeps the bound CloudRuleItem and the
 * click and long-click handlers that a concrete binding reads when it rebinds or handles a click.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.CloudRuleItem;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected CloudRuleItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  @Bindable
  protected ItemLoader longClickHandler;

  protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
