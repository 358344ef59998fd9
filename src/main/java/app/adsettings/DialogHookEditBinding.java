/*
 * Holds the views of a hook-editing dialog layout and a bindable DlgHookInfo, as a ViewDataBinding
 * base class. The constructor takes the already-found views and stores each in a public final
 * field, so callers reach the buttons, inputs and radio buttons without lookups. A concrete
 * subclass must supply setDlgHookInfo and whatever binding logic uses dlgHookInfo.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.xp.model.DlgHookInfo;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class DialogHookEditBinding extends ViewDataBinding {
    @NonNull
    public final Button coordinatesButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final FixedTextInputEditText delayInput;
    @NonNull
    public final FixedTextInputEditText inputB;
    @NonNull
    public final FixedTextInputEditText inputC;
    @NonNull
    public final FixedTextInputEditText inputD;
    @NonNull
    public final RadioButton methodBeforeRadio;
    @NonNull
    public final RadioButton replaceValueRadio;
    @NonNull
    public final RadioButton rbReplaceMethod;
    @NonNull
    public final RadioGroup hookTypeGroup;
    @NonNull
    public final LinearLayout containerLayout;

    @Bindable
    protected DlgHookInfo dlgHookInfo;

    /**
     * Constructor parameter names differ from the fields they fill (inputA lands in delayInput,
     * btnDel in deleteButton), so match arguments by position, not by name.
     */
    protected DialogHookEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnCoordinates
            , Button btnDel
            , FixedTextInputEditText inputA
            , FixedTextInputEditText inputB
            , FixedTextInputEditText inputC
            , FixedTextInputEditText inputD
            , RadioButton rbMethodBefore
            , RadioButton rbReplaceValue
            , RadioButton rbReplaceMethod
            , RadioGroup rgHookType
            , LinearLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatesButton = btnCoordinates;
        this.deleteButton = btnDel;
        this.delayInput = inputA;

        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;

        this.methodBeforeRadio = rbMethodBefore;
        this.replaceValueRadio = rbReplaceValue;
        this.rbReplaceMethod = rbReplaceMethod;

        this.hookTypeGroup = rgHookType;
        this.containerLayout = containerLayout;
    }

    public abstract void setDlgHookInfo(@Nullable DlgHookInfo DlgHookInfo);
}
