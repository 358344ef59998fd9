/*
 * Declares the views of an app rule edit form (a save button, three text inputs and two layouts)
 * and two bindable values, which AppEditBindingImpl turns into view state.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.view.FixedTextInputEditText;

import me.app.skip.model.AppRule;

public abstract class AppEditBinding extends ViewDataBinding {
    public final Button saveButton;
    public final FixedTextInputEditText homeActInput;
    public final FixedTextInputEditText packageNameInput;
    public final FixedTextInputEditText contentInput;
    public final LinearLayout iconLayout;
    public final LinearLayout rootLayout;
    /**
     * The rule shown in the form. AppEditBindingImpl copies its text fields into the inputs and
     * writes typed text back into this same object.
     */
    @Bindable
    protected AppRule mAppInfo;
    /**
     * Controls only whether the indicator image is shown.
     */
    @Bindable
    protected boolean mVisible;

    /**
     * Views are stored as passed. No variable is set here, so the rule starts as null and the flag
     * as false.
     */
    protected AppEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button saveButton,
                             FixedTextInputEditText homeActInput,
                             FixedTextInputEditText packageNameInput,
                             FixedTextInputEditText contentInput,
                             LinearLayout iconLayout,
                             LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.homeActInput = homeActInput;
        this.packageNameInput = packageNameInput;
        this.contentInput = contentInput;
        this.iconLayout = iconLayout;
        this.rootLayout = rootLayout;
    }
}
