/*
 * Abstract base holding a bindable package model, an item listener and one LinearLayout.
 * PackageItemBinding passes its layout at binding index 4 here, which is not its root view.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.OnItemClickListener;

import items.SelectAppItem;

public abstract class LinearBinding extends ViewDataBinding {
  @Bindable
  protected SelectAppItem mPackageModel;

  @Bindable
  protected OnItemClickListener mItemListener;

  @NonNull
  public final LinearLayout rootLayout;

  protected LinearBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
