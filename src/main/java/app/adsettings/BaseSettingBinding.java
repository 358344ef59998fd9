/*
 * Abstract data-binding base that holds final references to a settings form's views and two
 * bindable variables for generated subclasses to fill in and bind. The views are a coordinates
 * button, five text inputs and a container layout; the variables are an AppRule status and an
 * AdRuleInfo rule.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class BaseSettingBinding extends ViewDataBinding {
    @NonNull
    public final Button coordinatesButton;
    @NonNull
    public final FixedTextInputEditText delayInput;
    @NonNull
    public final FixedTextInputEditText skipInput;
    @NonNull
    public final EditText adInput;
    @NonNull
    public final FixedTextInputEditText adKeyInput;
    @NonNull
    public final FixedTextInputEditText viewIdInput;
    /**
     * Subclasses must pass views in this parameter order, which differs from the field order:
     * skipInput comes before delayInput and adKeyInput before adInput, and swapping two inputs of
     * the same type still compiles.
     */
    protected BaseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button coordinatesButton, FixedTextInputEditText skipInput, FixedTextInputEditText delayInput, FixedTextInputEditText adKeyInput, EditText adInput, FixedTextInputEditText viewIdInput, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatesButton = coordinatesButton;
        this.skipInput = skipInput;
        this.delayInput = delayInput;
        this.adKeyInput = adKeyInput;
        this.adInput = adInput;
        this.viewIdInput = viewIdInput;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public final LinearLayout containerLayout;

    @Bindable
    protected AppRule mStatus;

    @Bindable
    protected AdRuleInfo mRule;
}
