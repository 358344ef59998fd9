/*
 * Binds a layout with a ScrollView root and one button, and passes the button to
 * TextButtonBaseBinding. setVariable accepts only id 38, which it routes to setMessage; that
 * method writes the inherited label field. Construction maps two views, clears the root tag and
 * calls invalidateAll, which sets a dirty bit and requests a rebind. executeBindings only resets
 * the flags and writes nothing to the views.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

public class NotificationBinding extends TextButtonBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds only the button id, in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_notification, 1);
    }

    /**
     * All bits are set at first, so the binding counts as pending before invalidateAll replaces
     * the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.ScrollView mboundView0;

    public NotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the ScrollView root at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; any nonzero value reads as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 38 is cast to String, so a value of another type throws ClassCastException; null
        // passes the cast. Any other id makes the method return false.
        if (38 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(String Message) {
        // Writes the field inherited from the base class. It sets no dirty bit and requests no
        // rebind.
        this.label = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions; clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
}
