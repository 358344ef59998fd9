/*
 * Abstract base for ButtonRowBinding that keeps the btnAction button handed to its constructor and
 * the three @Bindable variables (action, handler and a UrlRuleCloudItem item) that the subclass's
 * setters write and its bind and click methods read.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.UrlRuleCloudItem;

public abstract class ButtonBaseBinding2 extends ViewDataBinding {
    public final Button btnAction;

    @Bindable
    protected OnItemClickListener action;

    @Bindable
    protected ItemLoader handler;

    @Bindable
    protected UrlRuleCloudItem item;

    protected ButtonBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , Button btnAction
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
    }

}
