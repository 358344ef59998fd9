/*
 * Abstract base for a row binding that holds a DinTextView, plus two bindable slots, an item model
 * and a click listener, for subclasses to fill and read.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.OnItemClickListener;

import com.lorrivex.sunflower.view.DinTextView;

import items.StatisticItem;

public abstract class DinTextBinding extends ViewDataBinding {
  @Bindable
  protected StatisticItem itemModel;

  @Bindable
  protected OnItemClickListener itemListener;

  @NonNull
  public final DinTextView textView;

  protected DinTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DinTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
