/*
 * Holds what a list-row binding whose root is a LinearLayout shares with its subclass. The
 * subclass passes layoutRoot in through the constructor. It also owns the click handler,
 * long-click handler and ShareAppItem item that its bindings read.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.ShareAppItem;

public abstract class BaseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;
  @Bindable
  protected ItemListeners.OnItemClickListener clickHandler;
  @Bindable
  protected ItemListeners.ItemLoader longClickHandler;
  @Bindable
  protected ShareAppItem item;

  protected BaseHeaderBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
                              LinearLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }

}
