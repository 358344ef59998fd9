/*
 * Abstract data-binding base for a layout with a container view kept as a final field. It holds
 * three bindable variables, an app item, a click handler and a long-click handler, for a concrete
 * subclass to bind.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.AdAppItem;

public abstract class AbstractItemBinding extends ViewDataBinding {
    @Bindable
    protected AdAppItem mItem;
    @Bindable
    protected OnItemClickListener mClickHandler;
    @Bindable
    protected ItemLoader mLongClickHandler;
    public final LinearLayout container;

    protected AbstractItemBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}
