/*
 * Abstract binding base that holds one action Button plus three bindable variables, statistics,
 * actions and longActions, which subclasses fill and read.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.ReplaceRuleItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    @Bindable
    protected ReplaceRuleItem statistics;

    @Bindable
    protected OnItemClickListener actions;

    @Bindable
    protected ItemLoader longActions;

    // views
    public final Button actionButton;

    /**
     * Passes the component, root and observable count up to ViewDataBinding and keeps the button
     * reference as given.
     */
    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

}
