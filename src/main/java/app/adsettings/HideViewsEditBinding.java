/*
 * Abstract data-binding holder for a hook-editing form: two buttons, eight text inputs, three
 * radio buttons in one group, and a content layout, all exposed as final fields. A concrete
 * subclass locates the views in the inflated layout and passes them to the constructor in
 * parameter order. The form's model is a ViewHookInfo kept in a bindable field, and setting it is
 * left to the subclass through the abstract setter.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.xp.model.ViewHookInfo;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class HideViewsEditBinding extends ViewDataBinding {
  public final Button btnDelete;
  public final Button btnSave;
  public final FixedTextInputEditText idTextInput;
  public final FixedTextInputEditText nameTextInput;
  public final FixedTextInputEditText descTextInput;
  public final FixedTextInputEditText clickTextInput;
  public final FixedTextInputEditText dialogTitleInput;
  public final FixedTextInputEditText delayInput;
  public final FixedTextInputEditText extraInput;
  public final FixedTextInputEditText sqTextInput;
  public final RadioButton rbAutoClick;
  public final RadioButton rbAutoDismiss;
  public final RadioButton rbDisableShow;
  public final RadioGroup rgHookType;
  public final LinearLayout contentLayout;
  @Bindable
  protected ViewHookInfo hookInfo;
  protected HideViewsEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnSave, FixedTextInputEditText idTextInput,
      FixedTextInputEditText nameTextInput, FixedTextInputEditText descTextInput,
      FixedTextInputEditText clickTextInput, FixedTextInputEditText dialogTitleInput,
      FixedTextInputEditText delayInput, FixedTextInputEditText extraInput,
      FixedTextInputEditText moreInput, RadioButton rbAutoClick, RadioButton rbAutoDismiss,
      RadioButton rbDisableShow, RadioGroup rgHookType, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.idTextInput = idTextInput;
    this.nameTextInput = nameTextInput;
    this.descTextInput = descTextInput;
    this.clickTextInput = clickTextInput;
    this.dialogTitleInput = dialogTitleInput;
    this.delayInput = delayInput;
    this.extraInput = extraInput;
    // The constructor's moreInput argument is stored as sqTextInput, so a subclass must pass that
    // view in the slot right after extraInput.
    this.sqTextInput = moreInput;
    this.rbAutoClick = rbAutoClick;
    this.rbAutoDismiss = rbAutoDismiss;
    this.rbDisableShow = rbDisableShow;
    this.rgHookType = rgHookType;
    this.contentLayout = contentLayout;
  }
  /**
   * The concrete binding implements this; the base class defines no way for the model to reach the
   * views.
   */
  public abstract void setHookInfo(ViewHookInfo hookInfo);
}
