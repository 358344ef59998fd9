/*
 * Holds the list view of a layout plus two bindable values, an AppRule and an ObservableBoolean,
 * for a subclass to bind. The constructor only passes the local field count up and stores the
 * view.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.model.AppRule;

@SuppressWarnings("all")
public abstract class DeviceListBindingBase extends ViewDataBinding {

  @NonNull
  public final WrapperRecyclerView deviceList;

  @Bindable
  protected AppRule appInfo;

  @Bindable
  protected ObservableBoolean activeState;

  protected DeviceListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView deviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
  }
}
