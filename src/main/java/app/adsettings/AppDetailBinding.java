/*
 * Declares the two bindable fields, the shown item and the click handler, that a row binding
 * subclass assigns through its setters and reads when binding views and forwarding clicks.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.RecommendAppItem;
import ItemListeners.OnItemClickListener;

public abstract class AppDetailBinding extends ViewDataBinding {
    @Bindable
    protected RecommendAppItem item;
    @Bindable
    protected OnItemClickListener clickHandler;

    protected AppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
