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

public abstract class RuleEditLayoutBinding extends ViewDataBinding {
    public final CheckBox adStatus;
    public final Button btnDel;
    public final Button btnSave;
    public final TextInputEditText remarkInput;
    public final TextInputEditText vidInput;
    public final TextInputEditText viewInput;
    public final TextInputEditText textInput;
    public final LinearLayout itemApp;
    public final ImageView ivIconApp;
    public final LinearLayout llEnable;
    public final TextView tvAppName;
    public final TextView tvAppVersion;
    @Bindable
    protected NodeInfoRecord rule;

    protected RuleEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox adStatus, Button btnDel, Button btnSave, TextInputEditText remarkInput
            , TextInputEditText vidInput, TextInputEditText viewInput, TextInputEditText textInput
            , LinearLayout itemApp, ImageView ivIconApp, LinearLayout llEnable
            , TextView tvAppName, TextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adStatus = adStatus;
        this.btnDel = btnDel;
        this.btnSave = btnSave;
        this.remarkInput = remarkInput;
        this.vidInput = vidInput;
        this.viewInput = viewInput;
        this.textInput = textInput;
        this.itemApp = itemApp;
        this.ivIconApp = ivIconApp;
        this.llEnable = llEnable;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
    }
}
