/*
 * Declares a binding that holds a WrapperRecyclerView and a search input with no bindable
 * variables. The constructor stores the views that SearchResultBindingImpl locates by id.
 */
package app.adsettings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView recyclerView, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }
}
