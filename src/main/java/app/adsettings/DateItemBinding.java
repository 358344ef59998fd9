/*
 * Abstract row binding that exposes its container layout and holds a bindable rule item, click
 * handler and loader; the subclass takes the container from its mapped views, writes the three
 * fields through setters and reads them while binding and handling clicks.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.LocalHostRuleItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class DateItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected LocalHostRuleItem item;
    @Bindable
    protected OnItemClickListener clickHandler;
    @Bindable
    protected ItemLoader loader;

    protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
