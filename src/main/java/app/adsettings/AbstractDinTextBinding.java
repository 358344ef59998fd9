/*
 * Base for a row binding that shows an IfwAppItem. It keeps the DinTextView passed in by the
 * subclass constructor, plus bindable item, click-handler and long-click-handler slots that the
 * subclass's setters write and its rebind and click callbacks read.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.DinTextView;
import items.IfwAppItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class AbstractDinTextBinding extends ViewDataBinding {
  public final DinTextView dinTextView;

  @Bindable
  protected IfwAppItem item;

  @Bindable
  protected OnItemClickListener clickHandler;

  @Bindable
  protected ItemLoader longClickHandler;

  protected AbstractDinTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DinTextView dinTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dinTextView = dinTextView;
  }

}
