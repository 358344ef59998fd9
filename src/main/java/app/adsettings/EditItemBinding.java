/*
 * Holds references to the views of a rule-editing layout together with two bindable variables, an
 * AppRule and an AdRuleInfo. The constructor hands the root view and field count to
 * ViewDataBinding and then keeps each view in a public final field for callers.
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
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class EditItemBinding extends ViewDataBinding {
    public final Button btnSave;
    public final Button btnCancel;
    public final FixedTextInputEditText inputViewId;
    public final FixedTextInputEditText inputText;
    public final EditText inputTimes;
    public final FixedTextInputEditText inputAd;
    public final FixedTextInputEditText inputLocalRemark;
    public final EditText inputDelay;
    public final RadioButton radioViewId;
    public final RadioButton radioViewText;
    public final RadioGroup radioGroup;
    public final LinearLayout container;
    @Bindable
    protected AppRule mSettingState;
    /**
     * The rule entry whose fields the bound views display.
     */
    @Bindable
    protected AdRuleInfo mAdModel;

    /**
     * Each view must already be resolved by the subclass, because it is stored once here and the
     * fields are final.
     */
    protected EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnSave
            , Button btnCancel
            , FixedTextInputEditText inputViewId
            , FixedTextInputEditText inputText
            , EditText inputTimes
            , FixedTextInputEditText inputAd
            , FixedTextInputEditText inputLocalRemark
            , EditText inputDelay
            , RadioButton radioViewId
            , RadioButton radioViewText
            , RadioGroup radioGroup
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        this.inputViewId = inputViewId;
        this.inputText = inputText;
        this.inputTimes = inputTimes;
        this.inputAd = inputAd;
        this.inputLocalRemark = inputLocalRemark;
        this.inputDelay = inputDelay;
        this.radioViewId = radioViewId;
        this.radioViewText = radioViewText;
        this.radioGroup = radioGroup;
        this.container = container;
    }
}
