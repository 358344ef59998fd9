/*
 * Base for a list-row binding that shows an ExpressAppItem. It keeps the row LinearLayout passed
 * in by the subclass constructor, plus bindable item, click-handler and long-click-handler slots
 * that subclasses set and read.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.ExpressAppItem;

public abstract class AbstractAppItemBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  @Bindable
  protected ExpressAppItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  @Bindable
  protected ItemLoader longClickHandler;

  protected AbstractAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

}
