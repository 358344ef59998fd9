package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

import util.TextBindings;

/**
 * Binds the launch-mode settings layout. Its only work is filling two text views from string
 * resources.
 */
public class XpModeBinding extends RadioSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 are left out here because they are reached through tags in the layout, not
        // ids. That is why the constructor clears the tags of mTopTips and titleView.
        sViewsWithIds.put(R.id.rg_xp_mode, 3);
        sViewsWithIds.put(R.id.rb_xp, 4);
        sViewsWithIds.put(R.id.rb_xp_root, 5);
        sViewsWithIds.put(R.id.rb_vxp, 6);
        sViewsWithIds.put(R.id.tv_rules_dir, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mTopTips;

    public XpModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root, two tagged text views and five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XpModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTopTips = (android.widget.TextView) bindings[1];
        this.mTopTips.setTag(null);
        // titleView is slot 2, stored by the base class.
        this.titleView.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets flag 0x1, so both texts are set on the first pass and after each
        // full invalidation, never on their own.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindings.bindText(this.mTopTips, mTopTips.getResources().getString(R.string.vxp_launch_mode_top_tips));
            TextBindings.bindText(this.titleView, titleView.getResources().getString(R.string.vxp_launch_mode_tips));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
