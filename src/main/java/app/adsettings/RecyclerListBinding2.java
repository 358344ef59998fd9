/*
 * Abstract base for a layout with a single WrapperRecyclerView, which it exposes as a public final
 * field. It holds two bindable variables, an AppRule model and an ObservableBoolean loading flag,
 * that subclasses assign.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final WrapperRecyclerView recyclerView;

    @Bindable
    protected com.ixbevan.star.wars.model.AppRule mModel;

    @Bindable
    protected ObservableBoolean mLoading;

    protected RecyclerListBinding2(final Object _bindingComponent,
            final View _root, final int _localFieldCount, final WrapperRecyclerView recyclerView) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here; later code can read the recycler view directly.
        this.recyclerView = recyclerView;
    }
}
