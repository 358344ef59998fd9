/*
 * Two-way data binding that shows an AdRuleInfo rule and an AppRule status in a settings form. The
 * setters store the value, mark a dirty bit, notify listeners and request a rebind.
 * executeBindings later reads only the parts whose bits are set and pushes them into the views.
 * Four InverseBindingListeners copy edited text back into the current rule. mDirtyFlags is the
 * shared state: bit 0x1 is the status, 0x2 is the rule, and 0x4 means everything, including
 * attaching the text watchers.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingutils.BindingHelper;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

import java.util.Date;

public class AdSettingsBinding extends BaseSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots in the bindings array:
     * sv_root_view goes to slot 9 and btn_save to slot 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_root_view, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }
    // views
    private final TextView remarkView;
    private final TextView updateTimeView;
    private final ScrollView svRootView;
    private final FixedTextInputEditText localRemarkView;
    // listeners

    private InverseBindingListener adKeyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rule.adKey
            String callbackArg_0 = TextViewBindingAdapter.getTextString(adKeyInput);
            // localize variables for thread safety
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            // rule
            AdRuleInfo rule = mRule;


            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {


                rule.adKey = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This listener works the same way as adKeyListener, but copies adInput's text into rule.ad.
     */
    private InverseBindingListener adListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rule.ad
            String callbackArg_0 = TextViewBindingAdapter.getTextString(adInput);
            // localize variables for thread safety
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            // rule
            AdRuleInfo rule = mRule;


            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {


                rule.ad = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This listener copies the text of viewIdInput, not of a field named after text, into
     * rule.text.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rule.text
            String callbackArg_0 = TextViewBindingAdapter.getTextString(viewIdInput);
            // localize variables for thread safety
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            // rule
            AdRuleInfo rule = mRule;


            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {


                rule.text = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This listener copies localRemarkView's text into rule.localRemark, so the local remark is
     * kept on the rule itself.
     */
    private InverseBindingListener localRemarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rule.localRemark
            String callbackArg_0 = TextViewBindingAdapter.getTextString(localRemarkView);
            // localize variables for thread safety
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            // rule
            AdRuleInfo rule = mRule;


            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {


                rule.localRemark = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This field starts at -1L, which sets every bit, so hasPendingBindings reports work from the
     * moment the binding is built.
     */
    private long mDirtyFlags = -1L;

    public AdSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout under root and fills an 11-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AdSettingsBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // The slot indices here must match the layout's binding tags and sViewsWithIds. A mismatch
        // gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0,(android.widget.Button)bindings[10],(com.ixbevan.star.wars.view.FixedTextInputEditText)bindings[6],(com.ixbevan.star.wars.view.FixedTextInputEditText)bindings[7],(com.ixbevan.star.wars.view.FixedTextInputEditText)bindings[5],(android.widget.EditText)bindings[3],(com.ixbevan.star.wars.view.FixedTextInputEditText)bindings[4],(android.widget.LinearLayout)bindings[9]);

        // Clearing the binding tags after mapping stops the data binding layout tags from staying
        // on the views as their tag objects.
        this.skipInput.setTag(null);
        this.delayInput.setTag(null);
        this.adKeyInput.setTag(null);
        this.adInput.setTag(null);
        this.viewIdInput.setTag(null);
        this.svRootView = (android.widget.ScrollView)bindings[0];
        this.svRootView.setTag(null);
        this.remarkView = (android.widget.TextView)bindings[1];
        this.remarkView.setTag(null);
        this.updateTimeView = (android.widget.TextView)bindings[2];
        this.updateTimeView.setTag(null);
        this.localRemarkView = (com.ixbevan.star.wars.view.FixedTextInputEditText)bindings[8];
        this.localRemarkView.setTag(null);


        setRootTag(root);

        // This sets bit 0x4 so that the first executeBindings fills every view and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never trigger a rebind.
        // Only the setters below do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 goes to setUpdateInfo and id 34 to setAdConfig. Any other id returns false
        // so the caller knows it was not handled.
        if (2 == variableId) {
            setUpdateInfo((com.ixbevan.star.wars.model.AppRule) variable);
        } else if (34 == variableId) {
            setAdConfig((com.ixbevan.star.wars.model.AdRuleInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called while views are
        // being updated sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        AppRule status = mStatus;
        AdRuleInfo rule = mRule;
        int times = 0;
        long delay = 0L;
        Date updateTime = null;
        java.lang.String timesString = null;
        java.lang.String delayString = null;
        java.lang.String localRemark = null;
        java.lang.String remark = null;
        java.lang.String ad = null;
        java.lang.String text = null;
        java.lang.String adKey = null;

        // Mask 0x5 fires when the status changed (0x1) or on a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // read status.updateTime
            if (status != null) {
                updateTime = status.updateTime;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When rule is null, every local keeps its default. times and delay stay 0 and the
            // strings stay null, which clears the text views.
            if (rule != null) {
                // read rule.times
                times = rule.times;
                // read rule.delay
                delay = rule.delay;
                // read rule.localRemark
                localRemark = rule.localRemark;
                // read rule.remark
                remark = rule.remark;
                // read rule.ad
                ad = rule.ad;
                // read rule.text
                text = rule.text;
                // read rule.adKey
                adKey = rule.adKey;
            }
            // String concatenation turns the numbers into text. For example, times 3 and delay 500
            // become "3" and "500", and a missing rule shows "0" in both.
            timesString = "" + times;
            delayString = "" + delay;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(skipInput, (timesString));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(delayInput, (delayString));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(adKeyInput, (adKey));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(adInput, (ad));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(viewIdInput, (text));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(remarkView, (remark));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(localRemarkView, (localRemark));
        }
        // The watchers are attached only on a full invalidate, because they do not depend on any
        // variable. skipInput and delayInput get no watcher, so edits there do not reach the rule.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(adKeyInput,(null),(null),(null),(adKeyListener));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(adInput,(null),(null),(null),(adListener));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(viewIdInput,(null),(null),(null),(textListener));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(localRemarkView,(null),(null),(null),(localRemarkListener));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // updateTime is null when no status is set. That null is passed on as-is.
            BindingHelper.setDateText(updateTimeView, updateTime);
        }

    }

    public void setUpdateInfo(AppRule status) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new status.
        this.mStatus = status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setAdConfig(AdRuleInfo rule) {

        // The rule is stored before bit 0x2 is set. The inverse listeners write into whichever
        // rule is current at the moment of the edit.
        this.mRule = rule;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x4 already satisfies both the 0x5 and 0x6 masks,
            // so no refresh is lost by dropping other pending bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
