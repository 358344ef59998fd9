/*
 * Holds three bindable fields for subclasses to set and read: a click listener, a DialogHookItem
 * and an ItemLoader. The constructor only forwards its arguments to ViewDataBinding.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import items.DialogHookItem;

public abstract class ActivationCodeBindingBase extends ViewDataBinding {
  @Bindable
  protected OnItemClickListener actions;
  @Bindable
  protected DialogHookItem contentState;
  @Bindable
  protected ItemLoader longActions;
  protected ActivationCodeBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
