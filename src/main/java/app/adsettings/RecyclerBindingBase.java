/*
 * Abstract binding base that exposes a layout's WrapperRecyclerView and keeps bindable AppRule
 * item and ObservableBoolean enabled slots that subclasses fill in.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    protected RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.lorrivex.sunflower.view.WrapperRecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        // The field is final, so the recycler view reference stays fixed for the whole life of the
        // binding.
        this.recyclerView = recyclerView;
    }
    public final com.lorrivex.sunflower.view.WrapperRecyclerView recyclerView;
    @Bindable
    protected com.ixbevan.star.wars.model.AppRule mItem;
    @Bindable
    protected androidx.databinding.ObservableBoolean mEnabled;
}
