/*
 * Binds a rule-editing form to an AdRuleInfo held in group: text fields are filled from the rule,
 * and edits flow back into it through one text listener per field. Seven radio buttons each drive
 * the visibility of one row or input layout. A long bitmask coordinates the work: setGroup sets
 * 0x2, each radio's checked listener sets its own bit, and invalidateAll sets 0x200.
 * executeBindings snapshots and clears the mask, then redoes only the sections whose bits are set.
 * Text watchers and checked listeners are attached only on a pass that carries 0x200, which the
 * constructor ensures for the first pass.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;

public class RuleEditBinding4 extends ViewHookFormBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 17 to 37 hold views that have no expressions; slots 0 to 16 are the views this class
     * binds, which is why mapBindings is sized 38.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sv_root_view, 17);
        VIEW_IDS.put(R.id.tv_read_pkg, 18);
        VIEW_IDS.put(R.id.tv_read_launch, 19);
        VIEW_IDS.put(R.id.rg_skip, 20);
        VIEW_IDS.put(R.id.rb_finish, 21);
        VIEW_IDS.put(R.id.rb_hide, 22);
        VIEW_IDS.put(R.id.btn_disable_act, 23);
        VIEW_IDS.put(R.id.btn_enable_act, 24);
        VIEW_IDS.put(R.id.rb_ifw, 25);
        VIEW_IDS.put(R.id.rb_skip, 26);
        VIEW_IDS.put(R.id.rb_skip_lifecycle, 27);
        VIEW_IDS.put(R.id.rb_skip_dialog, 28);
        VIEW_IDS.put(R.id.ad_dialog_container, 29);
        VIEW_IDS.put(R.id.btn_dialog_rule, 30);
        VIEW_IDS.put(R.id.rb_custom_hook, 31);
        VIEW_IDS.put(R.id.rb_view_hide, 32);
        VIEW_IDS.put(R.id.ad_key_container, 33);
        VIEW_IDS.put(R.id.btn_custom_rule, 34);
        VIEW_IDS.put(R.id.btn_view_paste, 35);
        VIEW_IDS.put(R.id.tv_hide_views, 36);
        VIEW_IDS.put(R.id.btn_save, 37);
    }

    // views
    @Nullable
    private final android.widget.TextView pkgNameText;
    @NonNull
    private final android.widget.ScrollView rootScroll;
    @Nullable
    private final android.widget.LinearLayout readLaunchRow;
    @Nullable
    private final android.widget.LinearLayout hideViewsRow;
    @Nullable
    private final android.widget.LinearLayout customRuleRow;
    @Nullable
    private final com.ixbevan.star.wars.view.FixedTextInputEditText localRemarkInput;
    @Nullable
    private final android.widget.TextView updateTimeText;
    @Nullable
    private final com.google.android.material.textfield.TextInputLayout ifwLayout;
    @Nullable
    private final android.widget.LinearLayout skipRow;
    @Nullable
    private final com.google.android.material.textfield.TextInputLayout dialogLayout;
    @Nullable
    private final com.google.android.material.textfield.TextInputLayout keyLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the text of nameInput into group.adKey; with no group the edit is dropped. No
        // dirty bit is set, so typing never schedules a rebind of its own.
        @Override
        public void onChange() {
            String nameInputStr = null;
            // Reads group once into a local, so the null check and the write both act on the same
            // object even if setGroup runs in between.
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            nameInputStr = TextViewBindingAdapter.getTextString(nameInput);


            boolean ruleInfoJavaLangObjectNull = false;
            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.adKey = nameInputStr;
            }
        }
    };
    private InverseBindingListener pIdInputFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the same adKey field as the nameInput listener, so whichever of the two fields
        // was edited last decides the stored key.
        @Override
        public void onChange() {
            // group.adKey = pIdInputField.getText.toString()
            String pIdInputFieldGetTextString = null;
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            boolean ruleInfoJavaLangObjectNull = false;
            pIdInputFieldGetTextString = TextViewBindingAdapter.getTextString(pIdInputField);

            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.adKey = pIdInputFieldGetTextString;
            }
        }
    };
    private InverseBindingListener ptInputFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Shares inputText with the cInputField listener; the later edit of either field wins.
        @Override
        public void onChange() {
            // group.inputText = ptInputField.getText.toString()
            String ptInputFieldGetTextString = null;
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            boolean ruleInfoJavaLangObjectNull = false;
            ptInputFieldGetTextString = TextViewBindingAdapter.getTextString(ptInputField);

            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.inputText = ptInputFieldGetTextString;
            }
        }
    };
    private InverseBindingListener cInputFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Same target as ptInputField; both fields are also refilled from inputText together when
        // group changes.
        @Override
        public void onChange() {
            // group.inputText = cInputField.getText.toString()
            String cInputFieldGetTextString = null;
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            boolean ruleInfoJavaLangObjectNull = false;
            cInputFieldGetTextString = TextViewBindingAdapter.getTextString(cInputField);

            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.inputText = cInputFieldGetTextString;
            }
        }
    };
    private InverseBindingListener idInputFieldandroidTextAttrChanged = new InverseBindingListener() {
        // The only listener that writes group.ad; executeBindings fills idInputField from the same
        // field.
        @Override
        public void onChange() {
            // group.ad = idInputField.getText.toString()
            String idInputFieldGetTextString = null;
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            boolean ruleInfoJavaLangObjectNull = false;
            idInputFieldGetTextString = TextViewBindingAdapter.getTextString(idInputField);

            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.ad = idInputFieldGetTextString;
            }
        }
    };
    private InverseBindingListener localRemarkInputandroidTextAttrChanged = new InverseBindingListener() {
        // localRemark has no other writer here; its value is shown again in localRemarkInput on
        // the next rebind after setGroup.
        @Override
        public void onChange() {
            // group.localRemark = localRemarkInput.getText.toString()
            String localRemarkInputGetTextString = null;
            com.ixbevan.star.wars.model.AdRuleInfo ruleInfo = group;
            boolean ruleInfoJavaLangObjectNull = false;
            localRemarkInputGetTextString = TextViewBindingAdapter.getTextString(localRemarkInput);

            ruleInfoJavaLangObjectNull = (ruleInfo) != (null);
            if (ruleInfoJavaLangObjectNull) {
                ruleInfo.localRemark = localRemarkInputGetTextString;
            }
        }
    };
    // The checked listeners only mark their flag dirty so the dependent rows get re-evaluated.
    private InverseBindingListener enabledandroidCheckedAttrChanged = new InverseBindingListener() {
        // Bit 0x40 makes the next pass re-read baseRadio and show or hide hideViewsRow; group is
        // not touched.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x40L;
            }
            // requestRebind runs after the lock is released, and the scheduled pass sees the new
            // bit.
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener skipandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x8 ties the checked state of parentRadio to the visibility of ifwLayout.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x8L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener finishandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x10 ties childRadio to skipRow.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x10L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener ifwandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x100 ties radioOption2 to dialogLayout.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x100L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener hideandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x80 ties radioOption3 to readLaunchRow.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x80L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener lifecycleandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x20 ties radioOption4 to keyLayout.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x20L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    private InverseBindingListener dialogandroidCheckedAttrChanged = new InverseBindingListener() {
        // 0x4 ties radioOption5 to customRuleRow.
        @Override
        public void onChange() {
            synchronized(RuleEditBinding4.this) {
                dirtyFlags |= 0x4L;
            }
            RuleEditBinding4.this.requestRebind();
        }
    };
    /**
     * Bits: 0x2 means group was replaced, 0x4 through 0x100 stand for one radio each, and 0x200
     * means a full invalidation. Every section in executeBindings tests its own bit together with
     * 0x200, so a full pass refreshes everything. The constructor replaces the initial -1 with
     * 0x200.
     */
    private long dirtyFlags = -1L;

    public RuleEditBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are looked up once here; the private constructor only casts and stores entries of
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, INCLUDES, VIEW_IDS));
    }

    private RuleEditBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputLayout) bindings[29], (com.google.android.material.textfield.TextInputLayout) bindings[33], (android.widget.Button) bindings[34], (android.widget.Button) bindings[30], (android.widget.Button) bindings[23], (android.widget.Button) bindings[24], (android.widget.Button) bindings[37], (android.widget.Button) bindings[35], (android.widget.EditText) bindings[14], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[12], (android.widget.EditText) bindings[10], (android.widget.EditText) bindings[8], (android.widget.EditText) bindings[3], (android.widget.RadioButton) bindings[31], (android.widget.RadioButton) bindings[21], (android.widget.RadioButton) bindings[22], (android.widget.RadioButton) bindings[25], (android.widget.RadioButton) bindings[26], (android.widget.RadioButton) bindings[28], (android.widget.RadioButton) bindings[27], (android.widget.RadioButton) bindings[32], (android.widget.RadioGroup) bindings[20], (android.widget.LinearLayout) bindings[17], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[18]);
        // The tags were needed only by mapBindings, which has already run, so they are cleared on
        // each bound view.
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.pIdInputField.setTag(null);
        this.ptInputField.setTag(null);
        this.cInputField.setTag(null);
        this.idInputField.setTag(null);
        // Slot 0 is the root ScrollView; the remaining bound slots are cast and stored the same
        // way.
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.pkgNameText = (android.widget.TextView) bindings[1];
        this.pkgNameText.setTag(null);
        this.readLaunchRow = (android.widget.LinearLayout) bindings[11];
        this.readLaunchRow.setTag(null);
        this.hideViewsRow = (android.widget.LinearLayout) bindings[13];
        this.hideViewsRow.setTag(null);
        this.customRuleRow = (android.widget.LinearLayout) bindings[15];
        this.customRuleRow.setTag(null);
        this.localRemarkInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[16];
        this.localRemarkInput.setTag(null);
        this.updateTimeText = (android.widget.TextView) bindings[2];
        this.updateTimeText.setTag(null);
        this.ifwLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.ifwLayout.setTag(null);
        this.skipRow = (android.widget.LinearLayout) bindings[6];
        this.skipRow.setTag(null);
        this.dialogLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.dialogLayout.setTag(null);
        this.keyLayout = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.keyLayout.setTag(null);
        setRootTag(root);
        // Must come last: the first pass reads the views and listener fields set above, and 0x200
        // makes it fill every field and attach all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x200 alone already selects every section of
                // executeBindings.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits from checked listeners that executeBindings has
     * not yet processed.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 34 select item and group; any other id returns false.
        if (2 == variableId) {
            setItem((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (34 == variableId) {
            setGroup((com.ixbevan.star.wars.model.AdRuleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixbevan.star.wars.model.AppRule Item) {
        // Only stores the rule; executeBindings never reads item, so setting it sets no dirty bit
        // and schedules no rebind.
        this.item = Item;
    }

    @Override
    public void setGroup(@Nullable com.ixbevan.star.wars.model.AdRuleInfo Group) {
        this.group = Group;
        synchronized(this) {
            // Marks only the text section (0x2); the visibility of the radio-driven rows is left
            // as it is.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding under the same id 34 that setVariable uses for group,
        // then schedules the rebind.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields (local count 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: bits that listeners set while this pass runs survive
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads group once, so all values in this pass come from the same object even if setGroup
        // runs meanwhile.
        com.ixbevan.star.wars.model.AdRuleInfo group = this.group;
        java.lang.String localRemark = null;
        java.util.Date updateTime = null;
        java.lang.String adKey = null;
        java.lang.String inputText = null;
        java.lang.String remark = null;
        long valueParsedLong = 0;
        java.lang.String valueJavaLangObjectNullGroupDelay = null;
        java.lang.String ad = null;
        boolean dialogChecked = false;
        boolean skipChecked = false;
        boolean finishChecked = false;
        boolean lifecycleChecked = false;
        boolean enabledChecked = false;
        boolean hideChecked = false;
        boolean ifwChecked = false;

        // Example: after radioOption5 is toggled the mask is 0x4; 0x4 & 0x204 is nonzero, so
        // dialogChecked is read here and customRuleRow is updated below, while every other section
        // tests 0 and is skipped.
        if ((dirtyFlags & 0x204L) != 0) {
            dialogChecked = radioOption5.isChecked();
        }
        if ((dirtyFlags & 0x208L) != 0) {
            skipChecked = parentRadio.isChecked();
        }
        if ((dirtyFlags & 0x210L) != 0) {
            finishChecked = childRadio.isChecked();
        }
        if ((dirtyFlags & 0x220L) != 0) {
            lifecycleChecked = radioOption4.isChecked();
        }
        if ((dirtyFlags & 0x240L) != 0) {
            enabledChecked = baseRadio.isChecked();
        }
        // When group is null every value stays null and valueParsedLong stays 0, so null goes to
        // each text field and valueInput shows "0"; a rule with delay 1500 shows "1500".
        if ((dirtyFlags & 0x202L) != 0) {
                if (group != null) {
                    localRemark = group.localRemark;
                    remark = group.getRemark();
                    adKey = group.adKey;
                    valueParsedLong = group.delay;
                    ad = group.ad;
                    inputText = group.inputText;
                    updateTime = group.updateTime;
                }
                // read "" + group.delay
                valueJavaLangObjectNullGroupDelay = ("" + valueParsedLong);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            hideChecked = radioOption3.isChecked();
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ifwChecked = radioOption2.isChecked();
        }
        // TextViewBindingAdapter.setText leaves a field alone when its text already matches the
        // value, so rebinding a group that already holds the user's edits does not rewrite those
        // fields.
        if ((dirtyFlags & 0x202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, adKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueInput, valueJavaLangObjectNullGroupDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pIdInputField, adKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ptInputField, inputText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cInputField, inputText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idInputField, ad);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pkgNameText, remark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.localRemarkInput, localRemark);
            // The update time goes through BindingHelper.setDateText, which receives null when
            // group is null.
            bindingutils.BindingHelper.setDateText(this.updateTimeText, updateTime);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Watchers are attached only on a 0x200 pass; the listener bodies read group each time
            // they run, so they keep working after setGroup swaps the rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pIdInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pIdInputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ptInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ptInputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cInputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idInputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.localRemarkInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, localRemarkInputandroidTextAttrChanged);
            // The null second argument means no plain checked-change callback is set, only the
            // inverse listener that marks the radio's bit.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.baseRadio, null, enabledandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.parentRadio, null, skipandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.childRadio, null, finishandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOption2, null, ifwandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOption3, null, hideandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOption4, null, lifecycleandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOption5, null, dialogandroidCheckedAttrChanged);
        }
        // Each radio's checked state sets the visibility of one view. A boolean whose bit was
        // clear stays false, but only the sections whose bits are set use it.
        if ((dirtyFlags & 0x280L) != 0) {
            bindingutils.BindingHelper.setVisible(this.readLaunchRow, hideChecked);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            bindingutils.BindingHelper.setVisible(this.hideViewsRow, enabledChecked);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            bindingutils.BindingHelper.setVisible(this.customRuleRow, dialogChecked);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            bindingutils.BindingHelper.setVisible(this.ifwLayout, skipChecked);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            bindingutils.BindingHelper.setVisible(this.skipRow, finishChecked);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            bindingutils.BindingHelper.setVisible(this.dialogLayout, ifwChecked);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            bindingutils.BindingHelper.setVisible(this.keyLayout, lifecycleChecked);
        }
    }
}
