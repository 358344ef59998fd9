/*
 * Binds a settings screen whose root is a ScrollView. A static table maps 21 layout ids to slots,
 * mapBindings fills a 22-entry array, and the private constructor hands typed views from it to the
 * superclass. A long bitmask records pending work: invalidateAll and changes of the observed flag
 * set bits, hasPendingBindings reports any nonzero mask, and executeBindings clears it.
 * setVariable accepts a single variable id, for an ObservableBoolean, and the superclass is given
 * one local observable slot, whose changes reach onFlagChanged.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

public class MainBinding2 extends SettingsBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot indices for the views held by the superclass; slot 0 is left for the root, so the array
     * passed to mapBindings needs the highest index plus one, 21 + 1 = 22 entries.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar_main, 1);
        VIEW_IDS.put(R.id.xp_active, 2);
        VIEW_IDS.put(R.id.xp_status, 3);
        VIEW_IDS.put(R.id.floating_open, 4);
        VIEW_IDS.put(R.id.floating_status, 5);
        VIEW_IDS.put(R.id.item_wu_kong, 6);
        VIEW_IDS.put(R.id.tv_wu_kong_cnt, 7);
        VIEW_IDS.put(R.id.item_view_block, 8);
        VIEW_IDS.put(R.id.tv_view_block_cnt, 9);
        VIEW_IDS.put(R.id.item_urls, 10);
        VIEW_IDS.put(R.id.tv_urls_cnt, 11);
        VIEW_IDS.put(R.id.item_custom_hook, 12);
        VIEW_IDS.put(R.id.tv_custom_hook_cnt, 13);
        VIEW_IDS.put(R.id.item_fake_share, 14);
        VIEW_IDS.put(R.id.tv_expr_cnt, 15);
        VIEW_IDS.put(R.id.item_ifw, 16);
        VIEW_IDS.put(R.id.tv_ifw_cnt, 17);
        VIEW_IDS.put(R.id.item_wu_kong_replace, 18);
        VIEW_IDS.put(R.id.tv_wu_kong_replace_cnt, 19);
        VIEW_IDS.put(R.id.item_wu_kong_host, 20);
        VIEW_IDS.put(R.id.tv_wu_kong_host_cnt, 21);
    }

    // views
    @NonNull
    private final android.widget.ScrollView rootScroll;

    /**
     * Bit 0x1 marks a change of the observed flag and 0x2 marks a full invalidation; the starting
     * value of -1 lasts only until the constructor's invalidateAll sets the mask to 0x2.
     */
    private long dirtyFlags = -1L;

    public MainBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view is looked up once by slot index here, so the private constructor only casts
        // and stores entries of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEW_IDS));
    }

    private MainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[4], (android.widget.CheckBox) bindings[5], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[18], (androidx.appcompat.widget.Toolbar) bindings[1], (com.lorrivex.sunflower.view.DinTextView) bindings[13], (com.lorrivex.sunflower.view.DinTextView) bindings[15], (com.lorrivex.sunflower.view.DinTextView) bindings[17], (com.lorrivex.sunflower.view.DinTextView) bindings[11], (com.lorrivex.sunflower.view.DinTextView) bindings[9], (com.lorrivex.sunflower.view.DinTextView) bindings[7], (com.lorrivex.sunflower.view.DinTextView) bindings[21], (com.lorrivex.sunflower.view.DinTextView) bindings[19], (android.widget.LinearLayout) bindings[2], (android.widget.CheckBox) bindings[3]);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask before requestRebind runs, so hasPendingBindings already
                // reports true when the rebind is scheduled.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id of the enabled flag; any other id returns false, so the caller
        // learns that this layout has no such variable.
        if (25 == variableId) {
            setEnabledFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabledFlag(@Nullable androidx.databinding.ObservableBoolean EnabledFlag) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mEnabledFlag = EnabledFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true tells the base class that the change needs a rebind; unknown
                // slots return false.
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change of the whole observable; other field ids are ignored
            // and return false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit under the lock; no view is written in this pass, so
            // hasPendingBindings turns false as soon as it has run.
            this.dirtyFlags = 0;
        }
    }
}
