/*
 * Base for a data-binding row that shows one AppComponentItem group. It stores the LinearLayout
 * handed to its constructor, and keeps the group plus a click handler and a long-click handler as
 * bindable variables for subclasses to bind and dispatch.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import items.AppComponentItem;

public abstract class ItemGroupBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected AppComponentItem group;
    @Bindable
    protected OnItemClickListener clickHandler;
    @Bindable
    protected ItemLoader longClickHandler;

    protected ItemGroupBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
