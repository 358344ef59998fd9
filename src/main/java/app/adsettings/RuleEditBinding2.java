/*
 * Declares the views of a rule edit form (an input, cancel and save buttons, a two-choice radio
 * group and a content layout). It also holds two bindable values, the rule settings and the app
 * rule they belong to, for a subclass to bind.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

public abstract class RuleEditBinding2 extends ViewDataBinding {
    public final Button cancelButton;
    public final Button saveButton;
    public final EditText ruleInput;
    public final RadioButton modeAllRadio;
    public final RadioButton modeSelectedRadio;
    public final RadioGroup modeGroup;
    public final LinearLayout contentLayout;
    @Bindable
    protected AdRuleInfo mRuleConfig;
    @Bindable
    protected AppRule mAppItem;

    /**
     * Views are stored in the order given. The two radio buttons are passed separately from their
     * group, so callers can read either button or the group directly.
     */
    protected RuleEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               Button cancelButton,
                               Button saveButton,
                               EditText ruleInput,
                               RadioButton modeAllRadio,
                               RadioButton modeSelectedRadio,
                               RadioGroup modeGroup,
                               LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.ruleInput = ruleInput;
        this.modeAllRadio = modeAllRadio;
        this.modeSelectedRadio = modeSelectedRadio;
        this.modeGroup = modeGroup;
        this.contentLayout = contentLayout;
    }

    /**
     * Each implementation sets its own field. Neither setter is called here, so both values start
     * as null.
     */
    public abstract void setRuleConfig(AdRuleInfo ruleConfig);

    public abstract void setAppItem(AppRule appItem);
}
