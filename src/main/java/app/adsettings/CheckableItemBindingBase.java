/*
 * Declares the bindable click handler, long-click handler and AdAppItem view model, plus the title
 * and container views, for a checkable row; CheckableItemBinding2 supplies the views and does the
 * binding.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.AdAppItem;

public abstract class CheckableItemBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    protected OnItemClickListener handler;
    @Bindable
    protected ItemLoader longHandler;
    @Bindable
    protected AdAppItem viewModel;

    // views
    public final TextView titleView;

    public final LinearLayout container;

    /**
     * root1 becomes titleView and root2 becomes container; the remaining arguments go straight to
     * ViewDataBinding.
     */
    protected CheckableItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView root1, LinearLayout root2
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = root1;
        this.container = root2;
    }
}
