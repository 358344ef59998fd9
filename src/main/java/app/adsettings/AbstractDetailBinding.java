/*
 * Abstract data-binding base for a layout whose container is kept as a final field. It holds three
 * bindable variables, a rule item, a click handler and a long-click handler, which
 * DetailSwitchBinding sets and reads.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.BlockViewRuleItem;

public abstract class AbstractDetailBinding extends ViewDataBinding {
    @Bindable
    protected BlockViewRuleItem mItem;
    @Bindable
    protected OnItemClickListener mClickHandler;
    @Bindable
    protected ItemLoader mLongClickHandler;
    public final LinearLayout container;

    protected AbstractDetailBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}
