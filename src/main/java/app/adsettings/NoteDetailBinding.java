/*
 * Declares a binding that holds a single WrapperRecyclerView and two bindable variables, an
 * ObservableBoolean loading flag and a note. The constructor only stores the view it is given, and
 * no setters are declared here.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.model.AppRule;

public abstract class NoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView recyclerView;

  @Bindable
  protected ObservableBoolean mLoading;

  @Bindable
  protected AppRule mNote;

  protected NoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
