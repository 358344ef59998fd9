package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import me.app.skip.model.NodeInfoRecord;

public abstract class RuleEditBinding5 extends ViewDataBinding {
    public final LinearLayout actionLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView statusView;
    public final LinearLayout enableLayout;
    public final CheckBox enableCheck;
    public final Button saveButton;
    public final TextInputEditText actInput;
    public final TextInputEditText remarkInput;
    @Bindable
    protected NodeInfoRecord rule;

    protected RuleEditBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout actionLayout, ImageView iconView, TextView titleView, TextView statusView
            , LinearLayout enableLayout, CheckBox enableCheck, Button saveButton
            , TextInputEditText actInput, TextInputEditText remarkInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.enableLayout = enableLayout;
        this.enableCheck = enableCheck;
        this.saveButton = saveButton;
        this.actInput = actInput;
        this.remarkInput = remarkInput;
    }

    public abstract void setRule(NodeInfoRecord rule);
}
