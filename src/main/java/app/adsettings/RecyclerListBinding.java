/*
 * Base binding for a layout with a single WrapperRecyclerView, held in a public final field that
 * the constructor sets once. It declares no bindable variables.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final WrapperRecyclerView recyclerView;


    protected RecyclerListBinding(Object obj, View view, int i, WrapperRecyclerView wrapperRecyclerView) {
        super(obj, view, i);
        recyclerView = wrapperRecyclerView;
    }
}
