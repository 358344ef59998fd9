/*
 * Declares the views of an app settings layout and two bindable values, an enabled flag and an app
 * rule. The views are a checkbox, a scroll container, an add button, a header with an icon, title
 * and summary, and a list layout with its RecyclerView. AppItemBindingImpl extends this class and
 * fills the views from its layout.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.app.skip.model.AppRule;

public abstract class SettingsBinding2 extends ViewDataBinding {
    public final CheckBox ruleCheck;
    public final NestedScrollView scrollView;
    public final Button addRuleButton;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView summaryView;
    /**
     * Because this is an ObservableBoolean, its value can change in place. AppItemBindingImpl
     * handles change notices for it through onFieldChange slot 0.
     */
    @Bindable
    protected ObservableBoolean mEnabled;
    @Bindable
    protected AppRule mAppInfo;

    /**
     * No setter for either value is declared here. AppItemBindingImpl assigns the two fields
     * directly.
     */
    protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               CheckBox ruleCheck,
                               NestedScrollView scrollView,
                               Button addRuleButton,
                               LinearLayout headerLayout,
                               ImageView iconView,
                               LinearLayout listLayout,
                               RecyclerView recyclerView,
                               TextView titleView,
                               TextView summaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleCheck = ruleCheck;
        this.scrollView = scrollView;
        this.addRuleButton = addRuleButton;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.summaryView = summaryView;
    }
}
