/*
 * Abstract data-binding base for a layout with an action button and title and subtitle text views,
 * exposed as final fields. It also holds two bindable variables, an activation state and a click
 * listener, for a concrete subclass to fill.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import activation.ActivationState;
import ItemListeners.OnItemClickListener;

public abstract class AbstractButtonBinding extends ViewDataBinding {
    public final Button actionButton;
    @Bindable
    protected OnItemClickListener actions;
    @Bindable
    protected ActivationState item;
    public final TextView subtitleView;
    public final TextView titleView;

    protected AbstractButtonBinding(Object obj, View view, int i, Button button, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.actionButton = button;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
