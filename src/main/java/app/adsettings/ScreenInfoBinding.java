/*
 * Abstract base for a screen-info layout. It exposes the root RelativeLayout, two LinearLayout
 * panels and a description TextView as public final fields. It also declares four int bindable
 * values: display width and height, and click x and y. The subclass implements their setters,
 * which store the value, mark it dirty and rebind.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenInfoBinding extends ViewDataBinding {
    public final LinearLayout coordinatesPanel;

    public final TextView descText;

    public final LinearLayout metricsPanel;

    public final RelativeLayout rootLayout;

    /**
     * The int values stay 0 until their setters run.
     */
    @Bindable
    protected int mDisplayHeight;

    @Bindable
    protected int mClickY;

    @Bindable
    protected int mClickX;

    @Bindable
    protected int mDisplayWidth;

    protected ScreenInfoBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final RelativeLayout rootLayout,
            final LinearLayout metricsPanel, final LinearLayout coordinatesPanel,
            final TextView descText) {
        // Fields are assigned by name, so the order of constructor parameters decides which view
        // becomes which field.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatesPanel = coordinatesPanel;
        this.descText = descText;
        this.metricsPanel = metricsPanel;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so callers can push values through this type without the concrete class.
     */
    public abstract void setDisplayHeight(final int displayHeight);

    public abstract void setClickY(final int clickY);

    public abstract void setClickX(final int clickX);

    public abstract void setDisplayWidth(final int displayWidth);
}
