/*
 * Declares the bindable click handler, long-click handler and WhiteRuleItem for a skip-rule row,
 * with one LinearLayout view that SkipItemBinding fills in and binds.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.WhiteRuleItem;

public abstract class SkipItemBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    protected OnItemClickListener handler;
    @Bindable
    protected ItemLoader longHandler;
    @Bindable
    protected WhiteRuleItem skipItem;

    // views
    public final LinearLayout root;

    /**
     * The View root goes to ViewDataBinding, while root1, a LinearLayout inside the layout, is
     * kept in the field also named root.
     */
    protected SkipItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout root1
            ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
    }
}
