package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.view.FixedTextInputEditText;

/**
 * Base for the add-domain layout. The subclass keeps mDomain in two-way sync with the text of
 * etDomain.
 */
public abstract class DomainAddBaseBinding extends ViewDataBinding {

    @Bindable
    protected String mDomain;

    @NonNull
    public final android.widget.Button btnAddDomain;

    @NonNull
    public final FixedTextInputEditText etDomain;

    @NonNull
    public final LinearLayout layoutRoot;

    /**
     * Implementations must mark the domain dirty and schedule a rebind. Null is allowed.
     */
    public abstract void setDomain(@Nullable String domain);

    protected DomainAddBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAddDomain
        , FixedTextInputEditText etDomain
        , LinearLayout layoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddDomain = btnAddDomain;
        this.etDomain = etDomain;
        this.layoutRoot = layoutRoot;
    }
}
