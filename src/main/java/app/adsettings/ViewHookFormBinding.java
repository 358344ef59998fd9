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

/**
 * Holder for the view hook form's views. A subclass locates the views, passes them up, and
 * implements setItem and setGroup.
 */
public abstract class ViewHookFormBinding extends ViewDataBinding {
    @Bindable
    protected AppRule mItem;
    @Bindable
    protected AdRuleInfo mGroup;
    public final Button btnDel;
    public final Button btnSave;
    public final Button btnAdd;
    public final Button btnCancel;
    public final Button btnClear;
    public final Button btnTest;
    public final TextInputLayout cLayout;
    public final TextInputLayout idLayout;
    public final RadioButton rbBaseView;
    public final RadioButton rbChildView;
    public final RadioButton rbClick;
    public final RadioButton rbClockView;
    public final RadioButton rbDisableShow;
    public final RadioButton rbParentView;
    public final RadioButton rbRemoveFromParent;
    public final RadioButton rbTitle;
    public final LinearLayout rootView;
    @NonNull
    public final EditText inputC;
    @NonNull
    public final EditText inputId;
    @NonNull
    public final EditText inputName;
    @NonNull
    public final EditText inputPId;
    @NonNull
    public final EditText inputPt;
    @NonNull
    public final EditText inputTitle;
    @NonNull
    public final RadioGroup rgHiddenViewType;
    @NonNull
    public final TextView tvCDesc;
    @NonNull
    public final TextView tvPtDesc;
    @NonNull
    public final TextView tvTitleDesc;
    /**
     * The views arrive in this parameter order, which differs from the field order above: cLayout
     * and idLayout come first. Same-typed neighbours, such as btnDel and btnSave, swap silently if
     * a subclass passes them in the wrong order.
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
        // The local field count is passed on unchanged. It is the number of observables the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cLayout = cLayout;
        this.idLayout = idLayout;
        this.btnDel = btnDel;
        this.btnSave = btnSave;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnTest = btnTest;
        this.inputId = inputId;
        this.inputName = inputName;
        this.inputPId = inputPId;
        this.inputPt = inputPt;
        this.inputC = inputC;
        this.inputTitle = inputTitle;
        this.rbBaseView = rbBaseView;
        this.rbChildView = rbChildView;
        this.rbParentView = rbParentView;
        this.rbDisableShow = rbDisableShow;
        this.rbClockView = rbClockView;
        this.rbRemoveFromParent = rbRemoveFromParent;
        this.rbTitle = rbTitle;
        this.rbClick = rbClick;
        this.rgHiddenViewType = rgHiddenViewType;
        this.rootView = rootView;
        this.tvCDesc = tvCDesc;
        this.tvPtDesc = tvPtDesc;
        this.tvTitleDesc = tvTitleDesc;
    }
    /**
     * Both setters accept null and are implemented by the subclass.
     */
    public abstract void setItem(@Nullable AppRule Item);
    public abstract void setGroup(@Nullable AdRuleInfo Group);
}
