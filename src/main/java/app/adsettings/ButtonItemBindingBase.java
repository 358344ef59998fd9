/*
 * Holds the shared state of a data-binding class for a layout with one button: a click handler, a
 * long-click handler and an AdModels.WuKongCloudRuleItem view model, all marked bindable so
 * setters can announce changes.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.AdModels;

public abstract class ButtonItemBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    protected OnItemClickListener handler;
    @Bindable
    protected ItemLoader longHandler;
    @Bindable
    protected AdModels.WuKongCloudRuleItem viewModel;

    // views
    public final Button button;

    /**
     * Passes the root and observable-slot count on to ViewDataBinding and keeps the button view
     * for the concrete binding.
     */
    protected ButtonItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , Button button
            ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
