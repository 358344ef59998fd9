/*
 * Abstract view binding that holds a layout's RecyclerView and a bindable observable count, which
 * a concrete subclass fills in from its own layout.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set through the subclass's setter. It is not read anywhere in this file.
     */
    @Bindable
    protected ObservableInt count;

    protected AppListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
