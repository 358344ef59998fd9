package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

/**
 * Binds the hook settings layout. It declares no variables, so executeBindings does nothing but
 * clear the dirty flags.
 */
public class HookSettingsBinding extends XpConfigBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 14, with slot 0 as the root. This order differs from the base
        // constructor order, so the casts pick slots by id, not position; for example, baJieTask
        // is slot 6 and baJieReplace is slot 7.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.rg_xp_cfg, 2);
        sViewsWithIds.put(R.id.rb_xp_cfg_cp, 3);
        sViewsWithIds.put(R.id.rb_xp_cfg_img, 4);
        sViewsWithIds.put(R.id.checkbox_auto_skip, 5);
        sViewsWithIds.put(R.id.checkbox_ba_jie_task, 6);
        sViewsWithIds.put(R.id.checkbox_ba_jie_replace, 7);
        sViewsWithIds.put(R.id.checkbox_sha_proxy, 8);
        sViewsWithIds.put(R.id.checkbox_wu_kong, 9);
        sViewsWithIds.put(R.id.checkbox_wu_kong_view_block, 10);
        sViewsWithIds.put(R.id.checkbox_wu_kong_url_block, 11);
        sViewsWithIds.put(R.id.checkbox_ifw, 12);
        sViewsWithIds.put(R.id.checkbox_root_replace, 13);
        sViewsWithIds.put(R.id.checkbox_sys_hosts, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public HookSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are the root plus fourteen id views. A new id needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HookSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
