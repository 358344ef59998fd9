/*
 * Declares the views and one bindable ObservableBoolean loading flag for a layout with a linear
 * container, a WrapperRecyclerView and a search input. A subclass supplies the setter for the
 * flag. The constructor only stores the views it is handed.
 */
package app.adsettings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @Bindable
  protected ObservableBoolean loading;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, WrapperRecyclerView recyclerView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  public abstract void setLoading(@Nullable ObservableBoolean loading);
}
