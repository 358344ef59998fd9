/*
 * Declares a data-binding base with nine row LinearLayouts and ten bindable flags, some plain
 * Boolean and some ObservableBoolean, together with abstract setters that a concrete binding must
 * implement. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores each view it is given. The order of its arguments therefore
 * decides which view ends up in which field.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class FlagsBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout firstRowLayout;
    @NonNull
    public final LinearLayout secondRowLayout;
    @NonNull
    public final LinearLayout thirdRowLayout;
    @NonNull
    public final LinearLayout fourthRowLayout;
    @NonNull
    public final LinearLayout fifthRowLayout;
    @NonNull
    public final LinearLayout sixthRowLayout;
    @NonNull
    public final LinearLayout seventhRowLayout;
    @NonNull
    public final LinearLayout eighthRowLayout;

    /**
     * enabled (which setLoading sets), visible, divider, hidden and error are plain Booleans, while
     * expanded, checked, pressed and focused are observable.
     */
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected ObservableBoolean expandedFlag;
    @Bindable
    protected ObservableBoolean checkedFlag;
    @Bindable
    protected ObservableBoolean pressedFlag;
    @Bindable
    protected ObservableBoolean focusedFlag;
    @Bindable
    protected Boolean visibleFlag;
    @Bindable
    protected ObservableBoolean loadingFlag;
    @Bindable
    protected Boolean dividerFlag;
    @Bindable
    protected Boolean hiddenFlag;
    @Bindable
    protected Boolean errorFlag;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots a subclass will register.
     * Each LinearLayout is stored exactly as given, so callers must pass them in top, then first
     * to eighth, order.
     */
    protected FlagsBindingBase(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout topLayout, LinearLayout firstRowLayout, LinearLayout secondRowLayout,
                               LinearLayout thirdRowLayout, LinearLayout fourthRowLayout, LinearLayout fifthRowLayout,
                               LinearLayout sixthRowLayout, LinearLayout seventhRowLayout, LinearLayout eighthRowLayout) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.sixthRowLayout = sixthRowLayout;
        this.seventhRowLayout = seventhRowLayout;
        this.eighthRowLayout = eighthRowLayout;
    }

    /**
     * The observable setters take the ObservableBoolean object itself. Later set() calls on that
     * object can then be observed without another setter call.
     */
    public abstract void setExpanded(ObservableBoolean value);

    public abstract void setChecked(ObservableBoolean value);

    public abstract void setPressed(ObservableBoolean value);

    public abstract void setFocused(ObservableBoolean value);

    public abstract void setLoading(Boolean value);

    /**
     * The plain Boolean setters carry a value, not an observable, so a change only arrives through
     * a new call. The value can be null as well as true or false.
     */
    public abstract void setVisible(Boolean value);

    public abstract void setDivider(Boolean value);

    public abstract void setHidden(Boolean value);

    public abstract void setError(Boolean value);

}
