package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

public abstract class ActRuleBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button btnDelete;
    public final TextInputEditText editTitle;
    public final TextInputEditText editSummary;
    public final EditText noteEdit;
    public final TextInputEditText delayInput;
    public final TextInputEditText timesInput;
    public final TextInputEditText extraInput;
    public final TextInputEditText pathInput;
    public final TextInputEditText nameInput;
    public final EditText hintEdit;
    public final TextView footerText;
    public final RadioButton optionSix;
    public final RadioButton optionOne;
    public final RadioButton optionFour;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final CheckBox enabledCheck;
    public final RadioButton optionFive;
    public final LinearLayout rootLayout;
    public final TextView statusText;
    @Bindable
    protected AppRule appRule;
    @Bindable
    protected AdRuleInfo adRule;

    protected ActRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button cancelButton, Button confirmButton, Button btnDelete
            , TextInputEditText editTitle, TextInputEditText editSummary, EditText noteEdit
            , TextInputEditText delayInput, TextInputEditText timesInput, TextInputEditText extraInput
            , TextInputEditText pathInput, TextInputEditText nameInput, EditText hintEdit, TextView footerText
            , RadioButton optionSix, RadioButton optionOne, RadioButton optionFour, RadioButton optionTwo
            , RadioButton optionThree, CheckBox enabledCheck, RadioButton optionFive
            , LinearLayout rootLayout, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.btnDelete = btnDelete;
        this.editTitle = editTitle;
        this.editSummary = editSummary;
        this.noteEdit = noteEdit;
        this.delayInput = delayInput;
        this.timesInput = timesInput;
        this.extraInput = extraInput;
        this.pathInput = pathInput;
        this.nameInput = nameInput;
        this.hintEdit = hintEdit;
        this.footerText = footerText;
        this.optionSix = optionSix;
        this.optionOne = optionOne;
        this.optionFour = optionFour;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.enabledCheck = enabledCheck;
        this.optionFive = optionFive;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    public abstract void setSettingState(AppRule settingState);

    public abstract void setAdModel(AdRuleInfo adModel);
}
