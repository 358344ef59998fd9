/*
 * Abstract base for a settings form. It exposes seventeen views as public final fields: panels,
 * text inputs, check boxes, radio buttons and their group, an image, texts, a button and the
 * scroll view. It also holds two bindable variables, an AppRule model and an ObservableBoolean
 * loading flag, which have no setters here. The constructor stores each parameter in the field of
 * the same name.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public final ImageView avatarView;

    public final TextView footerText;

    public final TextInputEditText emailInput;

    public final LinearLayout panelFour;

    public final LinearLayout panelOne;

    public final LinearLayout panelThree;

    public final LinearLayout panelTwo;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioGroup radioGroup;

    public final TextInputEditText nameInput;

    public final NestedScrollView scrollView;

    public final CheckBox secondCheckBox;

    public final Button submitButton;

    public final TextView titleText;

    /**
     * Protected with no setter in this class, so only a subclass can assign model and loading.
     */
    @Bindable
    protected com.ixbevan.star.wars.model.AppRule mModel;

    @Bindable
    protected ObservableBoolean mLoading;

    /**
     * The parameter order differs from the order of field declarations, and a subclass must follow
     * the parameter order. Several parameters share a type: two CheckBoxes, four LinearLayouts,
     * two TextInputEditTexts and two TextViews. A swapped pair of these still compiles but binds
     * the wrong view.
     */
    protected SettingsFormBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final CheckBox checkBox, final NestedScrollView scrollView,
            final Button submitButton, final CheckBox secondCheckBox,
            final LinearLayout panelOne, final TextInputEditText nameInput,
            final TextInputEditText emailInput, final LinearLayout panelTwo,
            final LinearLayout panelThree, final ImageView avatarView,
            final LinearLayout panelFour, final RadioButton radioButton1,
            final RadioButton radioButton2, final RadioButton radioButton3,
            final RadioGroup radioGroup, final TextView titleText, final TextView footerText) {
        // _localFieldCount goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.avatarView = avatarView;
        this.footerText = footerText;
        this.emailInput = emailInput;
        this.panelFour = panelFour;
        this.panelOne = panelOne;
        this.panelThree = panelThree;
        this.panelTwo = panelTwo;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
        this.nameInput = nameInput;
        this.scrollView = scrollView;
        this.secondCheckBox = secondCheckBox;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }
}
