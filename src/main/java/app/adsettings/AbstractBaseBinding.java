/*
 * Base for a binding with no view fields of its own. It carries a bindable LocalAppItem and a
 * click handler for a subclass to set and read.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.LocalAppItem;
import ItemListeners.OnItemClickListener;

public abstract class AbstractBaseBinding extends ViewDataBinding {
  @Bindable
  protected LocalAppItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  protected AbstractBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
