/*
 * Abstract binding base that stores only the btnLabel button given to its constructor and declares
 * a @Bindable label string for a subclass to set and bind.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBaseBinding extends ViewDataBinding {
    public final Button btnLabel;

    @Bindable
    protected String label;

    protected TextButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLabel = btnLabel;
    }

}
