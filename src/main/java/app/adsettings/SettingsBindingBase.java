/*
 * Base binding holding six views of a layout: a CheckBox, a LinearLayout container, a RadioGroup
 * with two RadioButtons, and a TextView label. It declares no bindable variables, so a subclass
 * only supplies the views and the local field count through the constructor.
 */
package app.adsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class SettingsBindingBase extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView label;

  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container, RadioButton radioFirst, RadioButton radioSecond,
      RadioGroup radioGroup, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioGroup = radioGroup;
    this.label = label;
  }
}
