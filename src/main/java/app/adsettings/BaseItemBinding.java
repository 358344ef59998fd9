/*
 * Base for a data-binding row that shows one AppItem. It keeps the LinearLayout that the subclass
 * constructor passes in, plus three bindable variables: the item, a click handler and a long-click
 * handler. Subclasses set these, bind them into views and hand them to click callbacks.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import items.AppItem;

public abstract class BaseItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected AppItem item;
    @Bindable
    protected OnItemClickListener clickHandler;
    @Bindable
    protected ItemLoader longClickHandler;

    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
