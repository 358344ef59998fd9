package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbevan.star.wars.model.HookInfo;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class CustomHookEditBinding extends ViewDataBinding {
    public final Button btnCoordinates;
    public final Button btnDel;
    public final Button btnSave;
    public final FixedTextInputEditText dInput;
    public final FixedTextInputEditText packageName;
    public final FixedTextInputEditText versionInput;
    public final FixedTextInputEditText viewIdInput;
    public final FixedTextInputEditText remarkInput;
    public final FixedTextInputEditText actInput;
    public final FixedTextInputEditText cInput;
    public final FixedTextInputEditText vidInput;
    public final FixedTextInputEditText textInput;
    public final FixedTextInputEditText xInput;
    public final EditText extraEditText;
    public final TextInputLayout packageNameLayout;
    public final TextInputLayout versionLayout;
    public final TextInputLayout viewIdLayout;
    public final RadioButton rbMethodBefore;
    public final RadioButton rbReplaceMethod;
    public final RadioButton rbReplaceValue;
    public final RadioButton rbViewId;
    public final RadioGroup rgHookType;
    public final LinearLayout svRootView;
    @Bindable
    protected HookInfo rule;

    protected CustomHookEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnCoordinates, Button btnDel, Button btnSave
            , FixedTextInputEditText dInput, FixedTextInputEditText packageName, FixedTextInputEditText versionInput
            , FixedTextInputEditText viewIdInput, FixedTextInputEditText remarkInput, FixedTextInputEditText actInput
            , FixedTextInputEditText cInput, FixedTextInputEditText vidInput, FixedTextInputEditText textInput
            , FixedTextInputEditText xInput, EditText extraEditText, TextInputLayout packageNameLayout
            , TextInputLayout versionLayout, TextInputLayout viewIdLayout, RadioButton rbMethodBefore
            , RadioButton rbReplaceMethod, RadioButton rbReplaceValue, RadioButton rbViewId
            , RadioGroup rgHookType, LinearLayout svRootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCoordinates = btnCoordinates;
        this.btnDel = btnDel;
        this.btnSave = btnSave;
        this.dInput = dInput;
        this.packageName = packageName;
        this.versionInput = versionInput;
        this.viewIdInput = viewIdInput;
        this.remarkInput = remarkInput;
        this.actInput = actInput;
        this.cInput = cInput;
        this.vidInput = vidInput;
        this.textInput = textInput;
        this.xInput = xInput;
        this.extraEditText = extraEditText;
        this.packageNameLayout = packageNameLayout;
        this.versionLayout = versionLayout;
        this.viewIdLayout = viewIdLayout;
        this.rbMethodBefore = rbMethodBefore;
        this.rbReplaceMethod = rbReplaceMethod;
        this.rbReplaceValue = rbReplaceValue;
        this.rbViewId = rbViewId;
        this.rgHookType = rgHookType;
        this.svRootView = svRootView;
    }

    public abstract void setRule(HookInfo rule);
}
