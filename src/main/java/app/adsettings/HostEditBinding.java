/*
 * Declares the views of a domain edit form (two buttons, two inputs, a layout and an app name
 * line). It also holds two bindable values, the domain entry and the app it belongs to.
 * HostEditBindingImpl supplies the setters and the binding logic.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.model.AppItem;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public abstract class HostEditBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button saveButton;
    public final FixedTextInputEditText hostInput;
    public final FixedTextInputEditText domainInput;
    public final LinearLayout domainLayout;
    public final TextView appNameView;
    /**
     * The entry being edited. HostEditBindingImpl shows its host in domainInput and writes edits
     * back into it.
     */
    @Bindable
    protected HostInfo mDomainInfo;
    /**
     * Only its appName is read, to build the text of appNameView.
     */
    @Bindable
    protected AppItem mAppItem;

    protected HostEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button cancelButton,
                              Button saveButton,
                              FixedTextInputEditText hostInput,
                              FixedTextInputEditText domainInput,
                              LinearLayout domainLayout,
                              TextView appNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.hostInput = hostInput;
        this.domainInput = domainInput;
        this.domainLayout = domainLayout;
        this.appNameView = appNameView;
    }

    /**
     * Both setters are declared here so that callers holding this type can change the values. Each
     * implementation marks its own dirty bit.
     */
    public abstract void setDomainInfo(HostInfo domainInfo);

    public abstract void setAppItem(AppItem appItem);
}
