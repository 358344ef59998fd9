/*
 * Declares the views and two bindable variables, a record and a note, for a layout that holds two
 * buttons, a text input, a radio group with three radio buttons and a linear container. A subclass
 * locates the views, and this constructor only stores them in public final fields that callers use
 * directly. ExportDialogBindingImpl implements the two abstract setters: each marks a dirty bit
 * and requests a rebind so the views refresh.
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

public abstract class ExportDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button pickButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final RadioButton chmodToDirRadio;

  @NonNull
  public final RadioButton dirToFileRadio;

  @NonNull
  public final RadioButton fileToDirRadio;

  @NonNull
  public final RadioGroup skipGroup;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected AdRuleInfo mRecord;

  @Bindable
  protected AppRule mNote;

  protected ExportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button pickButton, Button saveButton, EditText remarkInput, RadioButton chmodToDirRadio,
      RadioButton dirToFileRadio, RadioButton fileToDirRadio, RadioGroup skipGroup,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickButton = pickButton;
    this.saveButton = saveButton;
    this.remarkInput = remarkInput;
    this.chmodToDirRadio = chmodToDirRadio;
    this.dirToFileRadio = dirToFileRadio;
    this.fileToDirRadio = fileToDirRadio;
    this.skipGroup = skipGroup;
    this.rootLayout = rootLayout;
  }

  public abstract void setRecord(@Nullable AdRuleInfo record);

  public abstract void setNote(@Nullable AppRule note);
}
