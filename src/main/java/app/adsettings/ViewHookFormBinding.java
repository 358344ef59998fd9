/*
 * Holds references to the widgets of a rule-editing form: two TextInputLayouts, six buttons, six
 * EditTexts, eight radio buttons, a RadioGroup, a root LinearLayout and three description
 * TextViews. It also keeps two bindable model slots, an AppRule item and an AdRuleInfo group. A
 * concrete subclass passes every widget through the constructor and must implement setItem and
 * setGroup.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewHookFormBinding extends ViewDataBinding {
    /**
     * These are the bindable model slots that a subclass's bindings read.
     */
    @Bindable
    protected AppRule item;
    @Bindable
    protected AdRuleInfo group;
    public final Button btnDel;
    public final Button btnSave;
    public final Button btnAdd;
    public final Button btnCancel;
    public final Button btnClear;
    public final Button btnTest;
    public final TextInputLayout cLayout;
    public final TextInputLayout idLayout;
    public final RadioButton baseRadio;
    public final RadioButton childRadio;
    public final RadioButton rbClick;
    public final RadioButton parentRadio;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption5;
    public final RadioButton radioOption4;
    public final LinearLayout rootView;
    @NonNull
    public final EditText cInputField;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText valueInput;
    @NonNull
    public final EditText pIdInputField;
    @NonNull
    public final EditText ptInputField;
    @NonNull
    public final EditText idInputField;
    @NonNull
    public final RadioGroup rgHiddenViewType;
    @NonNull
    public final TextView tvCDesc;
    @NonNull
    public final TextView tvPtDesc;
    @NonNull
    public final TextView tvTitleDesc;
    /**
     * Several parameters are stored in fields with other names, so views must be passed by
     * position. inputId goes to nameInput, inputName to valueInput, inputTitle to idInputField,
     * rbDisableShow to radioOption2, rbParentView to radioOption3, rbTitle to radioOption4,
     * rbRemoveFromParent to radioOption5, and rbClockView to parentRadio.
     */
    protected ViewHookFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout cLayout
        , TextInputLayout idLayout
        , Button btnDel
        , Button btnSave
        , Button btnAdd
        , Button btnCancel
        , Button btnClear
        , Button btnTest
        , EditText inputId
        , EditText inputName
        , EditText inputPId
        , EditText inputPt
        , EditText inputC
        , EditText inputTitle
        , RadioButton rbBaseView
        , RadioButton rbChildView
        , RadioButton rbParentView
        , RadioButton rbDisableShow
        , RadioButton rbClockView
        , RadioButton rbRemoveFromParent
        , RadioButton rbTitle
        , RadioButton rbClick
        , RadioGroup rgHiddenViewType
        , LinearLayout rootView
        , TextView tvCDesc
        , TextView tvPtDesc
        , TextView tvTitleDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cLayout = cLayout;
        this.idLayout = idLayout;
        this.btnDel = btnDel;
        this.btnSave = btnSave;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnTest = btnTest;
        this.nameInput = inputId;
        this.valueInput = inputName;
        this.pIdInputField = inputPId;
        this.ptInputField = inputPt;
        this.cInputField = inputC;
        this.idInputField = inputTitle;
        this.baseRadio = rbBaseView;
        this.childRadio = rbChildView;
        this.radioOption3 = rbParentView;
        this.radioOption2 = rbDisableShow;
        this.parentRadio = rbClockView;
        this.radioOption5 = rbRemoveFromParent;
        this.radioOption4 = rbTitle;
        this.rbClick = rbClick;
        this.rgHiddenViewType = rgHiddenViewType;
        this.rootView = rootView;
        this.tvCDesc = tvCDesc;
        this.tvPtDesc = tvPtDesc;
        this.tvTitleDesc = tvTitleDesc;
    }
    /**
     * These are abstract, so the concrete binding decides how the new item or group is stored and
     * whether a rebind follows.
     */
    public abstract void setItem(@Nullable AppRule Item);
    public abstract void setGroup(@Nullable AdRuleInfo Group);
}
