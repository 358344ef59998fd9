/*
 * Declares the view fields and the bindable ViewHookInfo of a rules-list layout for a concrete
 * binding to fill. Its constructor stores the three views the subclass has already found.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.xp.model.ViewHookInfo;

public abstract class HookRulesBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView rulesList;
    @NonNull
    public final TextView completeText;

    @Bindable
    protected ViewHookInfo mHookInfo;

    /**
     * Parameter order differs from field order; subclasses must pass the list first, then the
     * layout, then the text view.
     */
    protected HookRulesBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rulesList
        , LinearLayout containerLayout
        , TextView completeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rulesList = rulesList;
        this.containerLayout = containerLayout;
        this.completeText = completeText;
    }
}
