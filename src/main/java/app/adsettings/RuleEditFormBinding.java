/*
 * Two-way binding for a rule edit form. The rule's content fills the contentEdit field, and the
 * remark info's remark text, update time and local remark fill two text views and a second edit
 * field. Two inverse listeners copy user edits back into whichever rule and remark objects are set
 * at that moment. setRule and setRemark set dirty bits 0x1 and 0x2, and invalidateAll sets 0x4.
 * executeBindings refreshes each group of views only when its bit or 0x4 is present. The text
 * watchers are attached only on a 0x4 pass, so they are installed once after construction or after
 * any later invalidateAll.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

public class RuleEditFormBinding extends UrlRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The id-mapped views take slots 5 to 10. Slots 0 to 4 are the tagged views that the
        // constructor assigns or passes on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 5);
        sViewsWithIds.put(R.id.rg_skip, 6);
        sViewsWithIds.put(R.id.rb_block_with_url, 7);
        sViewsWithIds.put(R.id.rb_block_with_key, 8);
        sViewsWithIds.put(R.id.rb_block_with_host, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.ixbevan.star.wars.view.FixedTextInputEditText mboundView4;
    // Writes the edited content text back into the rule
    private InverseBindingListener mNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit field's current text. The rule is read into a local so that a
            // concurrent setRule cannot swap it between the null check and the write.
            String textString = TextViewBindingAdapter.getTextString(contentEdit);
            AppRule currentRule = rule;
            // With no rule set, the edit is dropped rather than stored.
            if (currentRule != null) {
                currentRule.content = textString;
            }
        }
    };
    // Writes the edited local remark back into the remark info
    private InverseBindingListener mRemarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView4);
            AdRuleInfo currentRemark = remark;
            // With no remark set, the typed text is not saved anywhere.
            if (currentRemark != null) {
                currentRemark.localRemark = textString;
            }
        }
    };

    public RuleEditFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RuleEditFormBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // 0 observable slots. Neither variable is observable, so nothing arrives through
        // onFieldChange, and the views change only when a setter runs.
        super(bindingComponent, _root, 0
            , (android.widget.Button) _bindings[10]
            , (android.widget.EditText) _bindings[3]
            , (android.widget.RadioButton) _bindings[9]
            , (android.widget.RadioButton) _bindings[8]
            , (android.widget.RadioButton) _bindings[7]
            , (android.widget.RadioGroup) _bindings[6]
            , (android.widget.LinearLayout) _bindings[5]
            );
        // contentEdit is assigned by the parent constructor, so its tag can be cleared only after
        // super returns.
        this.contentEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) _bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) _bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) _bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.ixbevan.star.wars.view.FixedTextInputEditText) _bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full bit 0x4. Each mask in executeBindings includes 0x4, so every
                // view is refreshed and the watchers are attached.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 maps to the rule and id 34 to the remark. Other ids return false.
        if (2 == variableId) {
            setRule((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (34 == variableId) {
            setRemark((com.ixbevan.star.wars.model.AdRuleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRule(@Nullable AppRule Rule) {
        this.rule = Rule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRemark(@Nullable AdRuleInfo Remark) {
        this.remark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixbevan.star.wars.model.AppRule rule = this.rule;
        com.ixbevan.star.wars.model.AdRuleInfo remark = this.remark;
        java.lang.String ruleContent = null;
        java.lang.String remarkLocalRemark = null;
        java.lang.String remarkRemark = null;
        java.util.Date remarkUpdateTime = null;

        // 0x5 is rule change or full refresh. A null rule leaves ruleContent null, and setText
        // then gets null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (rule != null) {
                    // read rule.content
                    ruleContent = rule.content;
                }
        }
        // 0x6 is remark change or full refresh. All three remark values stay null when remark is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (remark != null) {
                    // read remark.localRemark
                    remarkLocalRemark = remark.localRemark;
                    // read remark.remark
                    remarkRemark = remark.getRemark();
                    // read remark.updateTime
                    remarkUpdateTime = remark.updateTime;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, ruleContent);
        }
        // Attached only on the full-refresh pass. A plain setRule or setRemark does not attach the
        // listeners again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , mNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , mRemarkListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, remarkRemark);
            // The Date is formatted into mboundView2 by the project's binding helper.
            bindingutils.BindingHelper.setDateText(this.mboundView2, remarkUpdateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, remarkLocalRemark);
        }
    }
    /**
     * Replaced with 0x4 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
