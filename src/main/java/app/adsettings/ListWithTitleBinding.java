/*
 * Abstract view binding for a layout that has a list and an add-subscription text view, with a
 * bindable node record for a subclass to bind.
 */
package app.adsettings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.app.skip.model.NodeInfoRecord;

public abstract class ListWithTitleBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView addSubscribeText;

    /**
     * Assigned by the subclass's setModel. Because it is protected, only subclasses and the
     * package can read it.
     */
    @Bindable
    protected NodeInfoRecord model;

    protected ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, TextView addSubscribeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.addSubscribeText = addSubscribeText;
    }
}
