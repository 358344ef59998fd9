/*
 * Abstract binding for a row with a radio button, three stacked row containers, title, subtitle,
 * count text and an action button. It also holds bindable item, action and handler variables for
 * subclasses to set and use.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.SubscribeInfoItem;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

public abstract class OptionsBinding extends ViewDataBinding {

    @Bindable
    protected SubscribeInfoItem item;

    @Bindable
    protected OnItemClickListener action;

    @Bindable
    protected ItemLoader handler;

    // views
    public final RadioButton radioButton;
    public final LinearLayout layout;
    public final LinearLayoutCompat firstRow;
    public final LinearLayoutCompat secondRow;
    public final LinearLayoutCompat thirdRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final TextView countText;

    /**
     * Each view arrives already looked up by the subclass; the constructor stores the nine
     * references as given and passes the observable count up, with no null checks here.
     */
    protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton, LinearLayout layout, LinearLayoutCompat firstRow
        , LinearLayoutCompat secondRow, LinearLayoutCompat thirdRow, TextView titleText
        , TextView subtitleText, Button actionButton, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.layout = layout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.countText = countText;
    }

}
