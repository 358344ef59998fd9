/*
 * Abstract binding base holding two bindable values, an ActivityItem and an OnItemClickListener,
 * which subclasses assign in their setters and read when binding or clicking.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.OnItemClickListener;
import items.ActivityItem;

public abstract class AppDataBinding extends ViewDataBinding {
    @Bindable
    protected ActivityItem appInfo;
    @Bindable
    protected OnItemClickListener clickHandler;

    protected AppDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
