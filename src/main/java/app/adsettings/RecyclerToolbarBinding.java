/*
 * Abstract base for a layout holding a WrapperRecyclerView and a Toolbar, both kept as public
 * final fields that the subclass constructor sets once. It declares no bindable variables.
 */
package app.adsettings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public final WrapperRecyclerView recyclerView;

    public final Toolbar toolbar;

    protected RecyclerToolbarBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final WrapperRecyclerView recyclerView, final Toolbar toolbar) {
        // _localFieldCount is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
