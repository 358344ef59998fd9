/*
 * Abstract base for a login form binding. It holds three text inputs and five labels as public
 * final fields, which are assigned once in the constructor from views the concrete subclass
 * resolves. It also declares the bindable enabledState, whose setter the subclass implements to
 * switch those views on and off.
 */
package app.adsettings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class LoginBinding extends ViewDataBinding {

    public final FixedTextInputEditText emailInput;
    public final FixedTextInputEditText nicknameInput;
    public final FixedTextInputEditText passwordInput;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    @Bindable
    protected ObservableBoolean enabledState;


    /**
     * The int goes unchanged to ViewDataBinding as the number of observable slots the subclass may
     * register; LoginBindingImpl passes 1. Inputs and labels are stored in parameter order.
     */
    protected LoginBinding(Object obj, View view, int i, FixedTextInputEditText fixedTextInputEditText, FixedTextInputEditText fixedTextInputEditText2, FixedTextInputEditText fixedTextInputEditText3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        emailInput = fixedTextInputEditText;
        nicknameInput = fixedTextInputEditText2;
        passwordInput = fixedTextInputEditText3;
        labelFirst = textView;
        labelSecond = textView2;
        labelThird = textView3;
        labelFourth = textView4;
        labelFifth = textView5;
    }


    /**
     * LoginBindingImpl stores the observable, marks it dirty and requests a rebind, so the views
     * follow it.
     */
    public abstract void setEnabledState(ObservableBoolean observableBoolean);
}
