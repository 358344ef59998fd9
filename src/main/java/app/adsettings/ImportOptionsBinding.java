/*
 * Declares the views and two bindable variables, a record and a note, for a layout with a confirm
 * button, a text input, one radio button inside a radio group and a linear container. Its
 * constructor stores views a subclass has already located. ImportOptionsBindingImpl supplies the
 * two setters, and in that subclass the views follow the record.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

public abstract class ImportOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final RadioButton ifwRadio;

  @NonNull
  public final RadioGroup skipGroup;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected AdRuleInfo mRecord;

  @Bindable
  protected AppRule mNote;

  protected ImportOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText remarkInput, RadioButton ifwRadio, RadioGroup skipGroup,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.remarkInput = remarkInput;
    this.ifwRadio = ifwRadio;
    this.skipGroup = skipGroup;
    this.rootLayout = rootLayout;
  }

  public abstract void setRecord(@Nullable AdRuleInfo record);

  public abstract void setNote(@Nullable AppRule note);
}
