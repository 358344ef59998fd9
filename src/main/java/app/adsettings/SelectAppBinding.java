/*
 * Base binding for the select-app screen. It keeps a container layout, a WrapperRecyclerView and a
 * search EditText in public final fields, plus a bindable ObservableBoolean checkedState that only
 * the subclass's setCheckedState writes.
 */
package app.adsettings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.WrapperRecyclerView;

public abstract class SelectAppBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final WrapperRecyclerView recyclerView;
    public final EditText searchInput;
    @Bindable
    protected ObservableBoolean checkedState;


    /**
     * The int is passed to ViewDataBinding as the number of observable slots; the subclass shown
     * passes 1 for checkedState.
     */
    protected SelectAppBinding(Object obj, View view, int i, LinearLayout linearLayout, WrapperRecyclerView wrapperRecyclerView, EditText editText) {
        super(obj, view, i);
        containerLayout = linearLayout;
        recyclerView = wrapperRecyclerView;
        searchInput = editText;
    }


    public abstract void setCheckedState(ObservableBoolean observableBoolean);
}
