/*
 * Abstract row binding that exposes one container layout and holds a bindable item, click handler
 * and loader; a subclass assigns these through setters, marks them dirty, and reads them when it
 * refreshes views or forwards clicks.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.LocalHostDomainItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class CheckItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected LocalHostDomainItem item;
    @Bindable
    protected OnItemClickListener clickHandler;
    @Bindable
    protected ItemLoader loader;

    protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
