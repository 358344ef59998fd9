/*
 * Base for a row binding that shows a HideViewItem. It keeps the row LinearLayout passed in by the
 * subclass constructor, plus bindable item, click-handler and long-click-handler slots that the
 * subclass's setters write and its rebind and click callbacks read.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.HideViewItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class AbstractHookItemBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  @Bindable
  protected HideViewItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  @Bindable
  protected ItemLoader longClickHandler;

  protected AbstractHookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

}
