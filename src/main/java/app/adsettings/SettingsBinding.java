/*
 * Declares the view references and two bindable ObservableInt modes for a settings screen with a
 * pull-to-refresh layout. The constructor passes the root and local field count to ViewDataBinding
 * and stores each view in a public final field. The two mode setters are left abstract, so a
 * concrete binding decides how setting a mode marks its views for rebinding.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class SettingsBinding extends ViewDataBinding {
    public final Button btnCoordinates;
    public final Button btnSave;
    public final Button btnCancel;
    public final Button btnTestAd;
    public final Button btnAdd;
    public final Button btnDelete;
    public final Button btnEdit;
    public final Button btnReset;
    public final CheckBox autoBackCheck;
    public final LinearLayout autoClickGroup;
    public final LinearLayout viewTextGroup;
    public final LinearLayout viewIdGroup;
    public final LinearLayout widgetGroup;
    /**
     * The pull-to-refresh container from the in.srain.cube ptr library, held like the other views.
     */
    public final PtrFrameLayout pullRefreshLayout;
    public final LinearLayout pointGroup;
    public final LinearLayout textGroup;
    public final TextView deepHelpText;
    public final TextView readLaunchText;
    public final TextView autoAdText;
    /**
     * ObservableInt lets a concrete binding react to value changes, not only to the variable being
     * replaced.
     */
    @Bindable
    protected ObservableInt mDelayMode;
    @Bindable
    protected ObservableInt mAdMode;

    /**
     * The parameter order must match the order in which a subclass passes its resolved views,
     * because each one is assigned once to its final field.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnCoordinates
            , Button btnSave
            , Button btnCancel
            , Button btnTestAd
            , Button btnAdd
            , Button btnDelete
            , Button btnEdit
            , Button btnReset
            , CheckBox autoBackCheck
            , LinearLayout autoClickGroup
            , LinearLayout viewTextGroup
            , LinearLayout viewIdGroup
            , LinearLayout widgetGroup
            , PtrFrameLayout pullRefreshLayout
            , LinearLayout pointGroup
            , LinearLayout textGroup
            , TextView deepHelpText
            , TextView readLaunchText
            , TextView autoAdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCoordinates = btnCoordinates;
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        this.btnTestAd = btnTestAd;
        this.btnAdd = btnAdd;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnReset = btnReset;
        this.autoBackCheck = autoBackCheck;
        this.autoClickGroup = autoClickGroup;
        this.viewTextGroup = viewTextGroup;
        this.viewIdGroup = viewIdGroup;
        this.widgetGroup = widgetGroup;
        this.pullRefreshLayout = pullRefreshLayout;
        this.pointGroup = pointGroup;
        this.textGroup = textGroup;
        this.deepHelpText = deepHelpText;
        this.readLaunchText = readLaunchText;
        this.autoAdText = autoAdText;
    }

    /**
     * Abstract, so the concrete binding decides which dirty state a new delay mode marks and when
     * it requests a rebind.
     */
    public abstract void setDelayMode(ObservableInt DelayMode);

    /**
     * The same contract as setDelayMode, for the ad mode variable.
     */
    public abstract void setAdMode(ObservableInt AdMode);
}
