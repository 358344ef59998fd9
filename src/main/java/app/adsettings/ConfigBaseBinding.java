package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.view.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the app-rule configuration layout. It holds the AppRule model, an enabled flag and
 * eighteen non-null views.
 */
public abstract class ConfigBaseBinding extends ViewDataBinding {

    @Bindable
    protected AppRule mModel;
    @Bindable
    protected boolean mEnabled;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final FixedTextInputEditText etFirst;

    @NonNull
    public final FixedTextInputEditText etSecond;

    @NonNull
    public final EditText etThird;

    @NonNull
    public final EditText etFourth;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final TextInputLayout tilFirst;

    @NonNull
    public final TextInputLayout tilSecond;

    @NonNull
    public final TextInputLayout tilThird;

    @NonNull
    public final TextInputLayout tilFourth;

    @NonNull
    public final TextInputLayout tilFifth;

    @NonNull
    public final TextInputLayout tilSixth;

    @NonNull
    public final TextInputLayout tilSeventh;

    @NonNull
    public final TextInputLayout tilEighth;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    /**
     * Subclasses decide which views follow the model. A null model is allowed.
     */
    public abstract void setModel(@Nullable AppRule Model);

    public abstract void setEnabled(boolean Enabled);
    /**
     * Returns false until setEnabled stores a value, because a boolean field starts false.
     */
    public boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Views are stored in parameter order. Many share a type (eight TextInputLayouts, and two each
     * of FixedTextInputEditText, EditText, LinearLayout and TextView), so a swapped argument
     * compiles and wires the wrong view.
     */
    protected ConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAction
        , FixedTextInputEditText etFirst
        , FixedTextInputEditText etSecond
        , EditText etThird
        , EditText etFourth
        , LinearLayout layoutA
        , Spinner spinner
        , LinearLayout layoutB
        , TextInputLayout tilFirst
        , TextInputLayout tilSecond
        , TextInputLayout tilThird
        , TextInputLayout tilFourth
        , TextInputLayout tilFifth
        , TextInputLayout tilSixth
        , TextInputLayout tilSeventh
        , TextInputLayout tilEighth
        , TextView tvFirst
        , TextView tvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.etFourth = etFourth;
        this.layoutA = layoutA;
        this.spinner = spinner;
        this.layoutB = layoutB;
        this.tilFirst = tilFirst;
        this.tilSecond = tilSecond;
        this.tilThird = tilThird;
        this.tilFourth = tilFourth;
        this.tilFifth = tilFifth;
        this.tilSixth = tilSixth;
        this.tilSeventh = tilSeventh;
        this.tilEighth = tilEighth;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
