/*
 * Abstract binding whose single view is a WrapperRecyclerView, with bindable AppRule model and
 * ObservableBoolean enabled fields that a subclass sets.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.model.AppRule;

public abstract class WrapperRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final WrapperRecyclerView recyclerView;

    /**
     * Protected so the subclass's setters can assign these fields directly.
     */
    @Bindable
    protected AppRule model;
    @Bindable
    protected ObservableBoolean enabled;

    protected WrapperRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WrapperRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
