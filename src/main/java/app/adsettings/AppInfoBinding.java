/*
 * Declares a binding type with four views, each held in a final field set once in the constructor,
 * plus bindable settings and enabled values. Subclasses supply setSettings and setEnabled, and
 * getEnabled only reads the protected flag that those setters maintain.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AppInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText keyInput;
    @NonNull
    public final android.widget.LinearLayout dialogContainer;
    @NonNull
    public final android.widget.LinearLayout keyContainer;
    @Bindable
    protected com.ixbevan.star.wars.model.AppRule settings;
    @Bindable
    protected boolean enabled;

    /**
     * Passes the component, root and local field count up, then stores each view reference; the
     * fields are final, so a view can't be swapped after construction.
     */
    protected AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button confirmButton, com.google.android.material.textfield.TextInputEditText keyInput, android.widget.LinearLayout dialogContainer, android.widget.LinearLayout keyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.keyInput = keyInput;
        this.dialogContainer = dialogContainer;
        this.keyContainer = keyContainer;
    }

    public abstract void setSettings(@Nullable com.ixbevan.star.wars.model.AppRule Settings);


    public boolean getEnabled() {
        return enabled;
    }

    public abstract void setEnabled(boolean Enabled);

}
