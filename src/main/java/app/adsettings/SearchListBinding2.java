/*
 * Base binding for a search screen: a WrapperRecyclerView and an EditText, both public final
 * fields set once by the constructor, with no bindable variables.
 */
package app.adsettings;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {

    public final WrapperRecyclerView recyclerView;
    public final EditText searchInput;


    protected SearchListBinding2(Object obj, View view, int i, WrapperRecyclerView wrapperRecyclerView, EditText editText) {
        super(obj, view, i);
        recyclerView = wrapperRecyclerView;
        searchInput = editText;
    }
}
