/*
 * Abstract data-binding base for a layout with a container view as a final field and three
 * bindable variables: a hook item plus click and long-click handlers. SummaryBinding sets and
 * reads these when binding.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.CustomHookItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class AbstractSummaryBinding extends ViewDataBinding {
    @Bindable
    protected CustomHookItem mItem;
    @Bindable
    protected OnItemClickListener mClickHandler;
    @Bindable
    protected ItemLoader mLongClickHandler;
    public final LinearLayout container;

    protected AbstractSummaryBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}
