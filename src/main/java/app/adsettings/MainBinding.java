/*
 * Holds nineteen public final view references for the main screen, each filled once by the
 * constructor in parameter order. The three bindable values are written only through the abstract
 * setters, so a concrete subclass decides how each change reaches the views. Nothing in this class
 * reads those values.
 */
package app.adsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Main screen views, plus three bindable variables the concrete binding reads: enabledState,
 * count and appInfo.
 */
public abstract class MainBinding extends ViewDataBinding {

    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutSeven;
    public final CircleImageView avatarView;
    public final TextView nicknameText;
    public final TextView emailText;
    public final ImageView iconView;
    public final LinearLayout layoutEight;
    public final LinearLayout layoutNine;
    public final LinearLayout layoutTen;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final LinearLayout layoutEleven;
    @Bindable
    protected ObservableBoolean enabledState;
    @Bindable
    protected ObservableInt count;
    /**
     * Written with its fully qualified name, because app.account.UserInfo is not imported here.
     */
    @Bindable
    protected app.account.UserInfo appInfo;


    /**
     * Fields are assigned strictly in parameter order: seven layouts, then the avatar, nickname,
     * email and icon, three more layouts, the toolbar, three text views and a last layout. The int
     * goes to ViewDataBinding as the count of observable slots.
     */
    protected MainBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, CircleImageView circleImageView, TextView textView, TextView textView2, ImageView imageView, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, Toolbar toolbar2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout11) {
        super(obj, view, i);
        layoutOne = linearLayout;
        layoutTwo = linearLayout2;
        layoutThree = linearLayout3;
        layoutFour = linearLayout4;
        layoutFive = linearLayout5;
        layoutSix = linearLayout6;
        layoutSeven = linearLayout7;
        avatarView = circleImageView;
        nicknameText = textView;
        emailText = textView2;
        iconView = imageView;
        layoutEight = linearLayout8;
        layoutNine = linearLayout9;
        layoutTen = linearLayout10;
        toolbar = toolbar2;
        titleView = textView3;
        subtitleView = textView4;
        footerView = textView5;
        layoutEleven = linearLayout11;
    }


    /**
     * Declared without a body, so storing the value into count and scheduling a rebind is left to
     * the subclass.
     */
    public abstract void setCount(ObservableInt observableInt);

    public abstract void setEnabledState(ObservableBoolean observableBoolean);

    /**
     * The value is a plain model object rather than an observable, so any update to it reaches the
     * binding only through another call to this setter.
     */
    public abstract void setAppInfo(app.account.UserInfo userInfo);
}
