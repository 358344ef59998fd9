/*
 * Holds final references to the views of a home screen layout, together with one bindable counter,
 * so callers can reach any view without a lookup. The views are a toolbar, five switches, seven
 * row containers, three icons and a set of title and number texts. A subclass passes every view to
 * the protected constructor in one fixed order and must implement setCount. The base class only
 * stores what it is given and binds nothing itself.
 */
package app.adsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.DinTextView;

/**
 * Abstract and with no way to build itself from a layout, so an instance only exists as a subclass
 * that passes views it has already found.
 */
public abstract class ActHomeBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final SwitchCompat switchFive;
    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;
    public final LinearLayout itemFour;
    public final LinearLayout itemFive;
    public final LinearLayout itemSix;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout itemSeven;
    public final Toolbar toolbar;
    public final TextView titleOne;
    public final TextView titleTwo;
    public final DinTextView textOne;
    public final DinTextView textTwo;
    public final DinTextView textThree;
    public final TextView titleThree;
    public final DinTextView descriptionText;
    public final TextView titleFour;
    public final DinTextView countText;
    public final DinTextView textSix;
    /**
     * count is an ObservableInt, so its value can change without any setCount call. How those
     * changes reach the views is left to the subclass.
     */
    @Bindable
    protected ObservableInt count;

    /**
     * Arguments are positional and many share a type, so swapping two switches or two texts in a
     * caller still compiles but stores the wrong view in a field. _localFieldCount goes straight
     * to ViewDataBinding, which uses it to size its table of observed fields.
     */
    protected ActHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout rootLayout,
                             SwitchCompat switchOne,
                             SwitchCompat switchTwo,
                             SwitchCompat switchThree,
                             SwitchCompat switchFour,
                             SwitchCompat switchFive,
                             LinearLayout itemOne,
                             LinearLayout itemTwo,
                             LinearLayout itemThree,
                             LinearLayout itemFour,
                             LinearLayout itemFive,
                             LinearLayout itemSix,
                             ImageView iconOne,
                             ImageView iconTwo,
                             ImageView iconThree,
                             LinearLayout itemSeven,
                             Toolbar toolbar,
                             TextView titleOne,
                             TextView titleTwo,
                             DinTextView textOne,
                             DinTextView textTwo,
                             DinTextView textThree,
                             TextView titleThree,
                             DinTextView textFour,
                             TextView titleFour,
                             DinTextView textFive,
                             DinTextView textSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.itemSeven = itemSeven;
        this.toolbar = toolbar;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.titleThree = titleThree;
        // The parameter textFour is stored under the name descriptionText, so here the field name
        // and the argument name differ.
        this.descriptionText = textFour;
        this.titleFour = titleFour;
        // In the same way textFive becomes countText, so a caller must pass the view meant to show
        // the count in this position.
        this.countText = textFive;
        this.textSix = textSix;
    }

    /**
     * It takes the ObservableInt object itself. A later change to the value inside that object is
     * not a call to this method.
     */
    public abstract void setCount(ObservableInt count);
}
