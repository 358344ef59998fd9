package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

/**
 * Base for the app list layout with an add button. It holds an AppRule and an ObservableBoolean
 * selection flag, neither of which is set here.
 */
public abstract class AppListBaseBinding extends ViewDataBinding {

    @Bindable
    protected AppRule model;
    @Bindable
    protected ObservableBoolean mSelected;

    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final WrapperRecyclerView recyclerApps;

    /**
     * The three views are stored as given and must be non-null.
     */
    protected AppListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout layoutRoot
        , Button btnAdd
        , WrapperRecyclerView recyclerApps
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.btnAdd = btnAdd;
        this.recyclerApps = recyclerApps;
    }
}
