/*
 * Base binding for a form of three buttons, a text input, five help TextViews, a RadioGroup with
 * three RadioButtons, three CheckBoxes, a RecyclerView and a scroll container. It also holds an
 * AppRule and a TaskInfo as bindable values. RuleEditBinding3 passes the views in from its
 * bindings array and implements both setters.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import me.app.skip.model.AppRule;
import me.app.skip.model.TaskInfo;

@SuppressWarnings("all")
public abstract class RuleBindingBase extends ViewDataBinding {

  @NonNull
  public final Button addRuleButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button sortRuleButton;

  @NonNull
  public final TextInputEditText actInput;

  @NonNull
  public final TextView helpIconClick;

  @NonNull
  public final TextView helpIconOnceApp;

  @NonNull
  public final TextView helpIconQuickClick;

  @NonNull
  public final TextView helpIconRandom;

  @NonNull
  public final TextView helpIconSingle;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final RadioButton radioOnceOfAct;

  @NonNull
  public final RadioButton radioOnceOfApp;

  @NonNull
  public final RadioButton radioOnceOfDay;

  @NonNull
  public final CheckBox checkQuickClick;

  @NonNull
  public final CheckBox checkRandom;

  @NonNull
  public final CheckBox checkSingle;

  @NonNull
  public final RecyclerView ruleList;

  @NonNull
  public final LinearLayout scrollContainer;

  /**
   * RuleEditBinding3 only stores this value: its setRule marks no dirty bit and no view reads it.
   */
  @Bindable
  protected AppRule rule;

  /**
   * RuleEditBinding3 copies act and remark from this object into two text fields. While the object
   * is non-null, it also writes edits from those fields back into it.
   */
  @Bindable
  protected TaskInfo task;

  /**
   * The parameter order must match the casts in the subclass constructor, which take each view
   * from a fixed slot of its bindings array. Swapping two parameters of the same type, such as two
   * of the five TextViews, would still compile but attach the wrong views.
   */
  protected RuleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button addRuleButton, Button saveButton, Button sortRuleButton, TextInputEditText actInput,
      TextView helpIconClick, TextView helpIconOnceApp, TextView helpIconQuickClick,
      TextView helpIconRandom, TextView helpIconSingle, RadioGroup modeGroup,
      RadioButton radioOnceOfAct, RadioButton radioOnceOfApp, RadioButton radioOnceOfDay,
      CheckBox checkQuickClick, CheckBox checkRandom, CheckBox checkSingle, RecyclerView ruleList,
      LinearLayout scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRuleButton = addRuleButton;
    this.saveButton = saveButton;
    this.sortRuleButton = sortRuleButton;
    this.actInput = actInput;
    this.helpIconClick = helpIconClick;
    this.helpIconOnceApp = helpIconOnceApp;
    this.helpIconQuickClick = helpIconQuickClick;
    this.helpIconRandom = helpIconRandom;
    this.helpIconSingle = helpIconSingle;
    this.modeGroup = modeGroup;
    this.radioOnceOfAct = radioOnceOfAct;
    this.radioOnceOfApp = radioOnceOfApp;
    this.radioOnceOfDay = radioOnceOfDay;
    this.checkQuickClick = checkQuickClick;
    this.checkRandom = checkRandom;
    this.checkSingle = checkSingle;
    this.ruleList = ruleList;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setRule(@Nullable AppRule rule);

  public abstract void setTask(@Nullable TaskInfo task);
}
