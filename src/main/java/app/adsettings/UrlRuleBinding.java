/*
 * Abstract binding for the rule edit form. It exposes the save button, the content edit field,
 * three block-mode radio buttons with their group, and the root layout as public fields. The
 * bindable rule and remark are set only through abstract setters. A concrete subclass implements
 * those setters to flag its own dirty bits, which is how a change reaches the views.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

public abstract class UrlRuleBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final RadioButton blockUrlButton;
    @NonNull
    public final RadioButton blockKeyButton;
    @NonNull
    public final RadioButton blockHostButton;
    @NonNull
    public final RadioGroup skipGroup;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Read by the subclass's bind pass and its content inverse listener. The listener writes edits
     * into this object only when it is non-null.
     */
    @Bindable
    protected AppRule rule;
    @Bindable
    protected AdRuleInfo remark;

    /**
     * The local field count is passed straight to the base binding. The view arguments are
     * assigned in the same order they are received.
     */
    protected UrlRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton, EditText contentEdit, RadioButton blockUrlButton, RadioButton blockKeyButton
        , RadioButton blockHostButton, RadioGroup skipGroup, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.contentEdit = contentEdit;
        this.blockUrlButton = blockUrlButton;
        this.blockKeyButton = blockKeyButton;
        this.blockHostButton = blockHostButton;
        this.skipGroup = skipGroup;
        this.rootLayout = rootLayout;
    }

    /**
     * Declared abstract so callers can set the variables through this type, while the subclass
     * decides which views to refresh.
     */
    public abstract void setRule(@Nullable AppRule rule);
    public abstract void setRemark(@Nullable AdRuleInfo remark);
}
