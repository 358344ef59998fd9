/*
 * Abstract base holding the bindable detail and presenter that TitleBinding reads; its constructor
 * only forwards the component, root and observable count.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.CommunityItem;
import ItemListeners.OnItemClickListener;

public abstract class TitleBaseBinding extends ViewDataBinding {

    @Bindable
    protected CommunityItem detail;

    @Bindable
    protected OnItemClickListener presenter;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
