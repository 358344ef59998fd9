/*
 * Abstract base holding the bindable item, presenter and longPresenter that subclasses such as
 * CacheItemBinding set and read; its constructor only forwards the component, root and observable
 * count.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.SubscribeAppItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class ItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected SubscribeAppItem item;

    @Bindable
    protected OnItemClickListener presenter;

    @Bindable
    protected ItemLoader longPresenter;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
