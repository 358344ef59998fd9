package app.adsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.view.DinTextView;

/**
 * Base for a layout with two observable booleans and two observable counters. Only the counter
 * setters are declared here; the booleans have no setter in this class.
 */
public abstract class ActShaProxyBinding extends ViewDataBinding {

    @Bindable
    protected ObservableBoolean mOptionA;
    @Bindable
    protected ObservableBoolean mOptionB;
    @Bindable
    protected ObservableInt mCountA;
    @Bindable
    protected ObservableInt mCountB;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final CheckBox cbA;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final LinearLayout layoutC;

    @NonNull
    public final LinearLayout layoutD;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final LinearLayout layoutE;

    @NonNull
    public final LinearLayout layoutF;

    @NonNull
    public final LinearLayout layoutG;

    @NonNull
    public final LinearLayout layoutH;

    @NonNull
    public final CheckBox cbB;

    @NonNull
    public final CheckBox cbC;

    @NonNull
    public final CheckBox cbD;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final DinTextView dinTvA;

    @NonNull
    public final DinTextView dinTvB;

    @NonNull
    public final DinTextView dinTvC;

    @NonNull
    public final DinTextView dinTvD;

    /**
     * Takes the ObservableInt holder itself rather than an int value. Null is allowed.
     */
    public abstract void setCountA(@Nullable ObservableInt CountA);

    public abstract void setCountB(@Nullable ObservableInt CountB);

    /**
     * Eighteen views are stored in parameter order. Eight share the LinearLayout type and four
     * each share CheckBox and DinTextView, so a swapped argument compiles and wires the wrong
     * view.
     */
    protected ActShaProxyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutA
        , CheckBox cbA
        , LinearLayout layoutB
        , LinearLayout layoutC
        , LinearLayout layoutD
        , TextView tvA
        , LinearLayout layoutE
        , LinearLayout layoutF
        , LinearLayout layoutG
        , LinearLayout layoutH
        , CheckBox cbB
        , CheckBox cbC
        , CheckBox cbD
        , Toolbar toolbar
        , DinTextView dinTvA
        , DinTextView dinTvB
        , DinTextView dinTvC
        , DinTextView dinTvD
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutA = layoutA;
        this.cbA = cbA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.tvA = tvA;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
        this.layoutG = layoutG;
        this.layoutH = layoutH;
        this.cbB = cbB;
        this.cbC = cbC;
        this.cbD = cbD;
        this.toolbar = toolbar;
        this.dinTvA = dinTvA;
        this.dinTvB = dinTvB;
        this.dinTvC = dinTvC;
        this.dinTvD = dinTvD;
    }
}
