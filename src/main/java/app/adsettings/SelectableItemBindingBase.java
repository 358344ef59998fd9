/*
 * Keeps the public container view, assigned once in the constructor, and three bindable fields: a
 * click listener, a long-click loader and a TaskAppItem. SelectableItemBinding's setters write
 * these fields, and its bind and click methods read them.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.TaskAppItem;

public abstract class SelectableItemBindingBase extends ViewDataBinding {
  public final LinearLayout container;
  @Bindable
  protected OnItemClickListener actions;
  @Bindable
  protected ItemLoader longActions;
  @Bindable
  protected TaskAppItem item;
  protected SelectableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
