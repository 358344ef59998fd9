/*
 * Abstract binding base that only holds a bindable AppInfo in settings and passes its constructor
 * arguments to ViewDataBinding.
 */
package app.adsettings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase2 extends ViewDataBinding {

    @Bindable
    protected com.ixbevan.star.wars.model.AppInfo settings;

    protected SettingsBindingBase2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
