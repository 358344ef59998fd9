/*
 * Binds a ViewHookInfo to an edit form of twelve text inputs, three radio buttons and eight
 * TextInputLayouts, and copies text edits back into that model. setHookInfo, the three radio-check
 * listeners and invalidateAll each OR a bit into dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits under the object lock and updates only the views whose
 * mask matches. Ten text inputs work both ways: executeBindings writes hookInfo fields into them,
 * and the InverseBindingListener fields, attached on the full-invalidate pass, write each edit
 * back into the same hookInfo field. The checked states of the radio buttons decide which two
 * groups of four layouts are visible.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.view.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import bindingutils.BindingHelper;

public class ViewHookEditBinding extends HideViewsEditBinding {

    /**
     * There are no included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Views that have an id but no binding expression get fixed slots 22 to 28 in the 29-entry
        // array that mapBindings fills. The private constructor reads those slots: for example,
        // slot 22 (sv_root_view) becomes the LinearLayout passed to the superclass, and slots 27
        // and 28 become the two Buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 22);
        sViewsWithIds.put(R.id.rg_hidden_view_type, 23);
        sViewsWithIds.put(R.id.rb_base_view, 24);
        sViewsWithIds.put(R.id.rb_parent_view, 25);
        sViewsWithIds.put(R.id.rb_child_view, 26);
        sViewsWithIds.put(R.id.btn_del, 27);
        sViewsWithIds.put(R.id.btn_save, 28);
    }
    // views
    @NonNull
    private final FixedTextInputEditText cInput;
    @NonNull
    private final TextInputLayout cLayout;
    @NonNull
    private final FixedTextInputEditText pIdInput;
    @NonNull
    private final TextInputLayout pIdLayout;
    @NonNull
    private final FixedTextInputEditText ptInput;
    @NonNull
    private final TextInputLayout ptLayout;
    @NonNull
    private final TextInputLayout sqLayout;
    @NonNull
    private final FixedTextInputEditText idInput;
    @NonNull
    private final TextInputLayout idLayout;
    @NonNull
    private final TextInputLayout tLayout;
    @NonNull
    private final TextInputLayout vLayout;
    @NonNull
    private final TextInputLayout valueLayout;
    /**
     * This is the root ScrollView at slot 0; only its tag is touched.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * This TextView at slot 1 receives the hidden-view tip text, and only on a full invalidate
     * pass.
     */
    @NonNull
    private final TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener cTextWatcher = new InverseBindingListener() {
        // Reads the text of nameTextInput and stores it in hookInfo.c, dropping the edit when
        // hookInfo is null. No dirty bit is set, so this write never triggers executeBindings by
        // itself.
        @Override
        public void onChange() {
            // Inverse of hookInfo.c
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameTextInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                // A cleared input stores an empty string here, not null, because the text is read
                // from the view as a String.
                hookInfo.c = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Watcher names follow the hookInfo field, not the view: this one keeps hookInfo.p in step
     * with clickTextInput.
     */
    private InverseBindingListener pTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.p
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(clickTextInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.p = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Copies sqTextInput into hookInfo.sq, with the same null rule as cTextWatcher.
     */
    private InverseBindingListener sqTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.sq
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sqTextInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.sq = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This watcher is attached to dialogTitleInput, which executeBindings also fills from
     * hookInfo.id, so both directions use the same field.
     */
    private InverseBindingListener idTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.id
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogTitleInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.id = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs delayInput with hookInfo.v.
     */
    private InverseBindingListener vTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.v
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(delayInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.v = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs extraInput with hookInfo.t.
     */
    private InverseBindingListener tTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.t
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(extraInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.t = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs pIdInput with hookInfo.pId.
     */
    private InverseBindingListener pIdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.pId
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pIdInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.pId = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs ptInput with hookInfo.pt.
     */
    private InverseBindingListener ptTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.pt
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ptInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.pt = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs cInput with hookInfo.cId, not with hookInfo.c, which belongs to nameTextInput.
     */
    private InverseBindingListener cIdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.cId
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.cId = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Pairs idInput with hookInfo.ct.
     */
    private InverseBindingListener ctTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hookInfo.ct
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idInput);
            // localize variables for thread safety
            // hookInfo
            com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = ViewHookEditBinding.this.hookInfo;
            // hookInfo != null
            boolean hookInfoJavaLangObjectNull = false;
            // hookInfo != null
            hookInfoJavaLangObjectNull = (hookInfo) != (null);
            if (hookInfoJavaLangObjectNull) {
                hookInfo.ct = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Bit 0x2 passes both visibility masks, 0x1a and 0x16, so a toggle of rbAutoClick refreshes
     * the visibility of all eight layouts.
     */
    private InverseBindingListener baseCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // checked state of rbAutoClick changed: mark dirty and rebind
            synchronized(ViewHookEditBinding.this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
    /**
     * Bit 0x8 passes mask 0x1a but not mask 0x16, so only ptLayout, cLayout, idLayout and sqLayout
     * are re-evaluated.
     */
    private InverseBindingListener parentCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // checked state of rbAutoDismiss changed: mark dirty and rebind
            synchronized(ViewHookEditBinding.this) {
                dirtyFlags |= 0x8L;
            }
            requestRebind();
        }
    };
    /**
     * Bit 0x4 passes mask 0x16 but not mask 0x1a, so only pIdLayout, vLayout, tLayout and
     * valueLayout are re-evaluated.
     */
    private InverseBindingListener childCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // checked state of rbDisableShow changed: mark dirty and rebind
            synchronized(ViewHookEditBinding.this) {
                dirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };

    /**
     * Bits of pending work: 0x1 means hookInfo was replaced, 0x2 means rbAutoClick was toggled,
     * 0x4 rbDisableShow, 0x8 rbAutoDismiss, and 0x10 means a full invalidate. Bits 0x20 to 0x100
     * are added only inside executeBindings to choose which radio states to read. The field starts
     * at -1, but the constructor's invalidateAll replaces it with 0x10. Every access holds the
     * lock on this object.
     */
    private long dirtyFlags = -1;
    /**
     * mapBindings walks root and fills a 29-slot array with the tagged views and with the
     * id-mapped views listed in sViewsWithIds.
     */
    public ViewHookEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Hands the buttons, ten of the inputs, the radio buttons, the group and the layout to the
     * superclass by slot, and keeps the other inputs and layouts here. It clears the tags, then
     * calls invalidateAll so that the first pass fills every field and attaches every listener.
     */
    private ViewHookEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[14]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[16]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[6]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[8]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[21]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[3]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[2]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[4]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Slot indexes are fixed by the layout; a view of another type in that slot makes this
        // cast throw ClassCastException.
        this.cInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[18];
        this.cInput.setTag(null);
        this.cLayout = (com.google.android.material.textfield.TextInputLayout) bindings[15];
        this.cLayout.setTag(null);
        this.pIdInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[10];
        this.pIdInput.setTag(null);
        this.pIdLayout = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.pIdLayout.setTag(null);
        this.ptInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[12];
        this.ptInput.setTag(null);
        this.ptLayout = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.ptLayout.setTag(null);
        this.sqLayout = (com.google.android.material.textfield.TextInputLayout) bindings[19];
        this.sqLayout.setTag(null);
        this.idInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[20];
        this.idInput.setTag(null);
        this.idLayout = (com.google.android.material.textfield.TextInputLayout) bindings[17];
        this.idLayout.setTag(null);
        this.tLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.tLayout.setTag(null);
        this.vLayout = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.vLayout.setTag(null);
        this.valueLayout = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.valueLayout.setTag(null);
        // These inputs were already assigned by the superclass constructor, so only their tags are
        // cleared here.
        this.dialogTitleInput.setTag(null);
        this.sqTextInput.setTag(null);
        this.delayInput.setTag(null);
        this.descTextInput.setTag(null);
        this.extraInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameTextInput.setTag(null);
        this.idTextInput.setTag(null);
        this.clickTextInput.setTag(null);
        // Associates root with this binding object.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigns 0x10 instead of OR-ing it, and this one bit lies inside every mask that
     * executeBindings tests (0x1e, 0x11, 0x1a, 0x16, 0x10), so a single pass redoes all bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Returns true while any bit is set. It turns false after executeBindings resets the field,
     * unless a listener raised a bit in the meantime.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 34 is accepted, and it goes through setHookInfo so the dirty bit and the
     * notification both happen. Any other id returns false and stores nothing, while a value of
     * the wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setHookInfo((com.lorrivex.sunflower.xp.model.ViewHookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before raising bit 0x1, so the next pass reads the new object. Bit 0x1
     * passes mask 0x11 only, so the text inputs are refilled but the radio-driven visibility stays
     * as it was. The notification uses the same id, 34, that setVariable accepts.
     */
    @Override
    public void setHookInfo(@Nullable com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo) {
        this.hookInfo = hookInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * No observable local fields exist (the count passed to super is 0), so every callback is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Copying the bits and zeroing the field in one locked step lets bits raised during this pass
     * survive for the next one. The steps then run in order: read the radio states, copy the
     * hookInfo fields, and finally write the views by mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String hookInfoPId = null;
        java.lang.String hookInfoCId = null;
        java.lang.String hookInfoCt = null;
        int hookInfoCl = 0;
        boolean hookInfoDisableShow = false;
        java.lang.String hookInfoSq = null;
        java.lang.String hookInfoC = null;
        java.lang.String hookInfoId = null;
        java.lang.String hookInfoPt = null;
        // Holds the computed visibility of the 0x16 layout group.
        boolean androidBooleanTrue = false;
        java.lang.String hookInfoV = null;
        int hookInfoPl = 0;
        // Holds the checked state of rbAutoClick, which feeds both layout groups.
        boolean uiDisable = false;
        java.lang.String hookInfoP = null;
        java.lang.String hookInfoT = null;
        com.lorrivex.sunflower.xp.model.ViewHookInfo hookInfo = this.hookInfo;
        java.lang.String hookInfoClJavaLangString = "";
        boolean hookInfoAutoDismiss = false;
        java.lang.String hookInfoPlJavaLangString = "";


        // If rbAutoClick is checked, 0x40 and 0x100 are added, so the blocks guarded by 0x20 and
        // 0x80 skip reading the other two buttons. Otherwise 0x20 and 0x80 make them read
        // rbAutoDismiss and rbDisableShow. Example: a toggle of rbAutoDismiss gives 0x8, which
        // passes 0x1e and 0x1a but not 0x16, so with rbAutoClick unchecked only 0x20 is added.
        if ((dirtyFlags & 0x1eL) != 0) {
            // read rbAutoClick.isChecked()
            uiDisable = this.rbAutoClick.isChecked();
            if((dirtyFlags & 0x1aL) != 0) {
                if(uiDisable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(uiDisable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // With a null hookInfo every String stays null and both ints stay 0, so descTextInput and
        // idTextInput show "0" while the other inputs are cleared. A cl of 12 would show as "12".
        if ((dirtyFlags & 0x11L) != 0) {


                if (hookInfo != null) {
                    // read hookInfo.pId
                    hookInfoPId = hookInfo.pId;
                    // read hookInfo.cId
                    hookInfoCId = hookInfo.cId;
                    // read hookInfo.ct
                    hookInfoCt = hookInfo.ct;
                    // read hookInfo.cl
                    hookInfoCl = hookInfo.cl;
                    // read hookInfo.sq
                    hookInfoSq = hookInfo.sq;
                    // read hookInfo.c
                    hookInfoC = hookInfo.c;
                    // read hookInfo.id
                    hookInfoId = hookInfo.id;
                    // read hookInfo.pt
                    hookInfoPt = hookInfo.pt;
                    // read hookInfo.v
                    hookInfoV = hookInfo.v;
                    // read hookInfo.pl
                    hookInfoPl = hookInfo.pl;
                    // read hookInfo.p
                    hookInfoP = hookInfo.p;
                    // read hookInfo.t
                    hookInfoT = hookInfo.t;
                }


                // read "" + hookInfo.cl
                hookInfoClJavaLangString = "" + hookInfoCl;


                // read "" + hookInfo.pl
                hookInfoPlJavaLangString = "" + hookInfoPl;
        }
        // This bit is reached only when rbAutoClick is unchecked, because 0x80 is set only in that
        // case.
        if ((dirtyFlags & 0x80L) != 0) {

                    // read rbDisableShow.isChecked()
                    hookInfoDisableShow = this.rbDisableShow.isChecked();
        }
        if ((dirtyFlags & 0x20L) != 0) {

                    // read rbAutoDismiss.isChecked()
                    hookInfoAutoDismiss = this.rbAutoDismiss.isChecked();
        }
        // The 0x1a group is shown when rbAutoClick is checked or, failing that, when rbAutoDismiss
        // is checked.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read rbAutoClick.isChecked() ? true : rbAutoDismiss.isChecked()
                hookInfoAutoDismiss = uiDisable? true : hookInfoAutoDismiss;
        }
        else {
                hookInfoAutoDismiss = false;
        }
        // The 0x16 group mirrors this. Example: rbAutoClick unchecked and rbDisableShow checked
        // gives true; rbAutoClick checked gives true whatever rbDisableShow is.
        if ((dirtyFlags & 0x16L) != 0) {



                // read !rbAutoClick.isChecked() ? rbDisableShow.isChecked() : true
                androidBooleanTrue = !uiDisable?hookInfoDisableShow:true;
        }
        // On the first pass these writes run before the watchers in the 0x10 block are attached.
        // On later passes any text these calls change may reach those watchers, which copy the
        // same value back into hookInfo.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cInput, hookInfoCId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idInput, hookInfoCt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ptInput, hookInfoPt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sqTextInput, hookInfoSq);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitleInput, hookInfoId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraInput, hookInfoT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayInput, hookInfoV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIdInput, hookInfoPId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextInput, hookInfoC);
            // pl and cl are shown as decimal strings in descTextInput and idTextInput, and these
            // two inputs get no watcher, so edits there are not written back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTextInput, hookInfoPlJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clickTextInput, hookInfoP);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTextInput, hookInfoClJavaLangString);
        }
        // These run only on a full invalidate. setTextWatcher tracks the watcher it attached
        // before and swaps it out, so repeated passes do not stack listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cIdTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ctTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ptInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ptTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogTitleInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pIdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pIdTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.delayInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, vTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.extraInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tTextWatcher);

            // The tip string is loaded from resources only here, so setHookInfo does not refresh
            // it.
            BindingHelper.setTipText(this.mboundView1, this.mboundView1.getResources().getString(R.string.wu_kong_hidden_view_tips));

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clickTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sqTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sqTextWatcher);
            // No OnCheckedChangeListener is given, so each radio button only feeds its inverse
            // listener, which raises that button's dirty bit.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbAutoClick, null, baseCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbAutoDismiss, null, parentCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbDisableShow, null, childCheckListener);
        }
        // pIdLayout, vLayout, tLayout and valueLayout share one flag, and all four show when
        // rbAutoClick is checked.
        if ((dirtyFlags & 0x16L) != 0) {

                BindingHelper.setVisible(this.pIdLayout, androidBooleanTrue);
                BindingHelper.setVisible(this.vLayout, androidBooleanTrue);
                BindingHelper.setVisible(this.tLayout, androidBooleanTrue);
                BindingHelper.setVisible(this.valueLayout, androidBooleanTrue);
        }
        // ptLayout, cLayout, idLayout and sqLayout share the 0x1a flag. With all three radio
        // buttons unchecked, both groups receive false.
        if ((dirtyFlags & 0x1aL) != 0) {

                BindingHelper.setVisible(this.ptLayout, hookInfoAutoDismiss);
                BindingHelper.setVisible(this.cLayout, hookInfoAutoDismiss);
                BindingHelper.setVisible(this.idLayout, hookInfoAutoDismiss);
                BindingHelper.setVisible(this.sqLayout, hookInfoAutoDismiss);
        }
    }
}
