/*
 * Binds a layout of a list, a completion text view and a root LinearLayout, together with a
 * ViewHookInfo variable. The constructor maps three views into the base fields and invalidates.
 * executeBindings only clears dirtyFlags, so setting the variable stores it but changes no view.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

public class HookRulesBinding extends HookRulesBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 1 and 2, and slot 0 is the root view. This matches the three-slot
        // array and the casts in the constructor.
        sViewsWithIds.put(R.id.rv_rules, 1);
        sViewsWithIds.put(R.id.tv_complete, 2);
    }

    private long dirtyFlags = -1L;

    public HookRulesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The arguments follow the base constructor's parameter order (rulesList, containerLayout,
     * completeText), not the slot order.
     */
    private HookRulesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings sets
            // dirtyFlags back to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the only accepted variable id; for others the method returns false.
        if (34 == variableId) {
            setHookInfo((com.lorrivex.sunflower.xp.model.ViewHookInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; no dirty bit or requestRebind follows, and executeBindings does not
     * read mHookInfo.
     */
    public void setHookInfo(@Nullable com.lorrivex.sunflower.xp.model.ViewHookInfo HookInfo) {
        this.mHookInfo = HookInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
