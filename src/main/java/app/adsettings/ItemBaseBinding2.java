/*
 * Abstract base for AdItemBinding2 that keeps the lyBody layout given to its constructor and the
 * @Bindable action, handler and UrlRuleItem item fields that the subclass's setters fill and its
 * bind and click methods read.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.UrlRuleItem;

public abstract class ItemBaseBinding2 extends ViewDataBinding {
    public final LinearLayout lyBody;

    @Bindable
    protected OnItemClickListener action;

    @Bindable
    protected ItemLoader handler;

    @Bindable
    protected UrlRuleItem item;

    protected ItemBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , LinearLayout lyBody
        ) {
        super(bindingComponent, root, localFieldCount);
        this.lyBody = lyBody;
    }

}
