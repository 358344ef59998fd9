/*
 * Binds a dialog layout to the HookInfo kept in the inherited rule field, pushing rule values into
 * text inputs and copying edits back. A new rule from setRule, or a change to a radio button, sets
 * bits in dirtyFlags and calls requestRebind. executeBindings later takes and clears those bits,
 * reads the rule and the radio states, writes the text, attaches watchers on a full refresh, and
 * shows or hides layouts by hook type. Edits return through inverse listeners that store field
 * text into the rule. Three fields also forward each change to a rule method through
 * onTextChanged.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.swipe.BindingAdapters;
import app.adsettings.generated.callback.TextChangedCallback;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.HookInfo;
import com.ixbevan.star.wars.view.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class HookDialogBinding extends CustomHookEditBinding implements TextChangedCallback.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps these view ids to slots 26 to 34 of the array that mapBindings returns, and the
     * constructor reads those same slots, so both sides must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.sv_root_view, 26);
        sViewsWithIds.put(R.id.rg_hook_type, 27);
        sViewsWithIds.put(R.id.rb_view_id, 28);
        sViewsWithIds.put(R.id.rb_method_before, 29);
        sViewsWithIds.put(R.id.rb_replace_value, 30);
        sViewsWithIds.put(R.id.rb_replace_method, 31);
        sViewsWithIds.put(R.id.btn_coordinates, 32);
        sViewsWithIds.put(R.id.btn_del, 33);
        sViewsWithIds.put(R.id.btn_save, 34);
    }
    
    // views
    @NonNull
    private final FixedTextInputEditText vInput;
    @NonNull
    private final FixedTextInputEditText tInput;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextInputLayout inputLayoutA;
    @NonNull
    private final TextInputLayout inputLayoutB;
    @NonNull
    private final TextInputLayout inputLayoutC;
    @NonNull
    private final TextInputLayout inputLayoutD;
    @NonNull
    private final TextInputLayout inputLayoutE;
    @NonNull
    private final TextInputLayout inputLayoutF;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final TextInputLayout inputLayoutTop;
    @NonNull
    private final TextInputLayout inputLayoutMiddle;
    // listeners
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged cnTextChanged;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mnTextChanged;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged sTextChanged;
    
    /**
     * Copies versionInput's text into rule.fields on each edit, and drops the edit when rule is
     * null. The six listeners after it follow the same pattern: remarkInput to rtt, actInput to
     * rt, vidInput to mn, textInput to cn, vInput to v and tInput to t.
     */
    private InverseBindingListener fieldsInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fieldsValue = TextViewBindingAdapter.getTextString(versionInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            // The check runs on every edit because setRule accepts null, and without a rule the
            // text lives only in the view.
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.fields = fieldsValue;
            }
        }
    };
    
    
    private InverseBindingListener rttInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String rttValue = TextViewBindingAdapter.getTextString(remarkInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.rtt = rttValue;
            }
        }
    };
    
    
    private InverseBindingListener rtInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String rtValue = TextViewBindingAdapter.getTextString(actInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.rt = rtValue;
            }
        }
    };
    
    
    private InverseBindingListener mnInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mnValue = TextViewBindingAdapter.getTextString(vidInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.mn = mnValue;
            }
        }
    };
    
    
    private InverseBindingListener cnInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cnValue = TextViewBindingAdapter.getTextString(textInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.cn = cnValue;
            }
        }
    };
    
    
    private InverseBindingListener vInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vValue = TextViewBindingAdapter.getTextString(vInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.v = vValue;
            }
        }
    };
    
    
    private InverseBindingListener tInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tValue = TextViewBindingAdapter.getTextString(tInput);
            // rule != null
            boolean ruleJavaLangObjectNull = false;
            
            
            ruleJavaLangObjectNull = (rule) != (null);
            if (ruleJavaLangObjectNull) {
                
                
                rule.t = tValue;
            }
        }
    };
    
    
    /**
     * The radio listeners never write to rule; each sets its own bit (methodBefore 0x10,
     * replaceMethod 0x2, replaceValue 0x4, viewId 0x8) so that the next executeBindings reads the
     * radio states again and updates visibility.
     */
    private InverseBindingListener methodBeforeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (HookDialogBinding.this) {
                dirtyFlags |= 0x10L;
            }
            requestRebind();
        }
    };
    private InverseBindingListener replaceMethodCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (HookDialogBinding.this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
    private InverseBindingListener replaceValueCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (HookDialogBinding.this) {
                dirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
    private InverseBindingListener viewIdCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (HookDialogBinding.this) {
                dirtyFlags |= 0x8L;
            }
            requestRebind();
        }
    };
    
    /**
     * Starts at -1L, with every bit set, so even the first pass takes every branch. Bit 0x1 means
     * a new rule and 0x20 a full refresh. Bits 0x40 to 0x200 are only set inside executeBindings
     * to carry results between its steps.
     */
    private long dirtyFlags = -1L;
    public HookDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the size of the slot array, one more than the highest slot, 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private HookDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views to the superclass by slot. Slots 26 to 34 come from sViewsWithIds, and
        // the lower slots come from views the layout marks for binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[34]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[21]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[6]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[8]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[12]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[23]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[25]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[19]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[4]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[2]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            );
        // Each mapped view's tag is reset to null once the view is in its field, so the tag no
        // longer holds the layout's binding marker.
        this.dInput.setTag(null);
        this.packageName.setTag(null);
        this.versionInput.setTag(null);
        this.viewIdInput.setTag(null);
        this.remarkInput.setTag(null);
        this.actInput.setTag(null);
        this.cInput.setTag(null);
        this.vidInput.setTag(null);
        this.textInput.setTag(null);
        this.xInput.setTag(null);
        this.extraEditText.setTag(null);
        this.packageNameLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.viewIdLayout.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.inputLayoutTop = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.inputLayoutTop.setTag(null);
        this.vInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[10];
        this.vInput.setTag(null);
        this.inputLayoutMiddle = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.inputLayoutMiddle.setTag(null);
        this.tInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[14];
        this.tInput.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[15];
        this.containerLayout.setTag(null);
        this.inputLayoutA = (com.google.android.material.textfield.TextInputLayout) bindings[18];
        this.inputLayoutA.setTag(null);
        this.inputLayoutB = (com.google.android.material.textfield.TextInputLayout) bindings[20];
        this.inputLayoutB.setTag(null);
        this.inputLayoutC = (com.google.android.material.textfield.TextInputLayout) bindings[22];
        this.inputLayoutC.setTag(null);
        this.inputLayoutD = (com.google.android.material.textfield.TextInputLayout) bindings[24];
        this.inputLayoutD.setTag(null);
        this.inputLayoutE = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.inputLayoutE.setTag(null);
        this.inputLayoutF = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.inputLayoutF.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        cnTextChanged = new TextChangedCallback(this, 1);
        mnTextChanged = new TextChangedCallback(this, 2);
        sTextChanged = new TextChangedCallback(this, 3);
        // Sets only bit 0x20, but that bit is in every mask executeBindings tests, so the first
        // pass fills all text, attaches all watchers and sets all visibility.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads rule once into a local, so the whole pass uses one rule even if setRule runs
        // meanwhile.
        HookInfo rule = this.rule;
        boolean viewIdChecked = false;
        boolean methodBeforeChecked = false;
        boolean replaceMethodChecked = false;
        boolean replaceValueChecked = false;
        String dText = null;
        String packageNameText = null;
        String fieldsValue = null;
        String viewIdText = null;
        String rttValue = null;
        String rtValue = null;
        String cText = null;
        String mnValue = null;
        String cnValue = null;
        String xText = null;
        String yText = null;
        String vValue = null;
        String tValue = null;
        
        // 0x28 is 0x20 or 0x8, so the view-id radio is read only on a full refresh or after its
        // own change.
        if ((dirtyFlags & 0x28L) != 0) {
            viewIdChecked = rbViewId.isChecked();
        }
        // 0x36 covers a full refresh and changes to the methodBefore, replaceValue or
        // replaceMethod radios. The result is stored as 0x80 (checked) or 0x40 (unchecked) for the
        // steps below.
        if ((dirtyFlags & 0x36L) != 0) {
            methodBeforeChecked = rbMethodBefore.isChecked();
            if (methodBeforeChecked) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // 0x21 is a full refresh or a new rule. With a null rule, the numbers stay 0 and the
        // strings stay null, so dText and cText become "0". With rule.d equal to 42, dText is
        // "42".
        if ((dirtyFlags & 0x21L) != 0) {
            long d = 0L;
            int c = 0;
            int x = 0;
            int y = 0;
            if (rule != null) {
                packageNameText = rule.getPackageNameText();
                d = rule.d;
                rtValue = rule.rt;
                y = rule.y;
                cnValue = rule.cn;
                rttValue = rule.rtt;
                mnValue = rule.mn;
                fieldsValue = rule.fields;
                c = rule.c;
                viewIdText = rule.getViewIdText();
                x = rule.x;
                vValue = rule.v;
                tValue = rule.t;
            }
            dText = "" + d;
            // x and y are turned into text through the format_int2str string resource, while d and
            // c use plain string concatenation.
            yText = extraEditText.getResources().getString(R.string.format_int2str, Integer.valueOf(y));
            cText = "" + c;
            xText = xInput.getResources().getString(R.string.format_int2str, Integer.valueOf(x));
        }
        // rbReplaceMethod is read only when methodBefore is unchecked (bit 0x40). If methodBefore
        // is checked, the next block forces replaceMethodChecked to true without reading it.
        if ((dirtyFlags & 0x40L) != 0) {
            replaceMethodChecked = rbReplaceMethod.isChecked();
        }
        // Builds a chain: a checked methodBefore counts as replaceMethod, and below, a checked
        // replaceMethod counts as replaceValue. Trace with methodBefore off and replaceMethod on:
        // 0x40 is set, replaceMethodChecked becomes true, 0x200 is set, rbReplaceValue is never
        // read, and replaceValueChecked is forced true.
        if ((dirtyFlags & 0x36L) != 0) {
            if (methodBeforeChecked) {
                replaceMethodChecked = true;
            }
            if (replaceMethodChecked) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            // On passes without 0x36 the flag goes unused, because the visibility block below is
            // skipped too.
            replaceMethodChecked = false;
        }
        // 0x100 means neither methodBefore nor replaceMethod is checked, which is the only case
        // where the replaceValue radio decides by itself.
        if ((dirtyFlags & 0x100L) != 0) {
            replaceValueChecked = rbReplaceValue.isChecked();
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // true when any method hook type (before, replace method, replace value) is checked
            if (replaceMethodChecked) {
                replaceValueChecked = true;
            }
        } else {
            replaceValueChecked = false;
        }
        
        // Writing text fires the watchers attached below, so the inverse listeners may copy the
        // same values straight back into rule.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(dInput, dText);
            TextViewBindingAdapter.setText(packageName, packageNameText);
            TextViewBindingAdapter.setText(versionInput, fieldsValue);
            TextViewBindingAdapter.setText(viewIdInput, viewIdText);
            TextViewBindingAdapter.setText(remarkInput, rttValue);
            TextViewBindingAdapter.setText(actInput, rtValue);
            TextViewBindingAdapter.setText(cInput, cText);
            TextViewBindingAdapter.setText(vidInput, mnValue);
            TextViewBindingAdapter.setText(textInput, cnValue);
            TextViewBindingAdapter.setText(xInput, xText);
            TextViewBindingAdapter.setText(extraEditText, yText);
            TextViewBindingAdapter.setText(vInput, vValue);
            TextViewBindingAdapter.setText(tInput, tValue);
        }
        // Watchers and check listeners are attached only on a full refresh, not on each new rule.
        // Each listener reads this.rule when it fires, so it follows whatever rule is current.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(packageName, null, sTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(versionInput, null, null, null, fieldsInverseListener);
            TextViewBindingAdapter.setTextWatcher(remarkInput, null, null, null, rttInverseListener);
            TextViewBindingAdapter.setTextWatcher(actInput, null, null, null, rtInverseListener);
            TextViewBindingAdapter.setTextWatcher(vidInput, null, mnTextChanged, null, mnInverseListener);
            TextViewBindingAdapter.setTextWatcher(textInput, null, cnTextChanged, null, cnInverseListener);
            TextViewBindingAdapter.setTextWatcher(vInput, null, null, null, vInverseListener);
            TextViewBindingAdapter.setTextWatcher(tInput, null, null, null, tInverseListener);
            CompoundButtonBindingAdapter.setListeners(rbMethodBefore, null, methodBeforeCheckListener);
            CompoundButtonBindingAdapter.setListeners(rbReplaceMethod, null, replaceMethodCheckListener);
            CompoundButtonBindingAdapter.setListeners(rbReplaceValue, null, replaceValueCheckListener);
            CompoundButtonBindingAdapter.setListeners(rbViewId, null, viewIdCheckListener);
        }
        // One flag drives all six layouts. For example, with only replaceValue checked, they are
        // shown, and with no method radio checked, they are hidden.
        if ((dirtyFlags & 0x36L) != 0) {
            BindingAdapters.setVisible(packageNameLayout, replaceValueChecked);
            BindingAdapters.setVisible(versionLayout, replaceValueChecked);
            BindingAdapters.setVisible(inputLayoutTop, replaceValueChecked);
            BindingAdapters.setVisible(inputLayoutC, replaceValueChecked);
            BindingAdapters.setVisible(inputLayoutD, replaceValueChecked);
            BindingAdapters.setVisible(inputLayoutE, replaceValueChecked);
        }
        // Uses viewIdChecked, which was read only under the same 0x28 mask, so it is never stale
        // here.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setVisible(viewIdLayout, viewIdChecked);
            BindingAdapters.setVisible(inputLayoutMiddle, viewIdChecked);
            BindingAdapters.setVisible(containerLayout, viewIdChecked);
            BindingAdapters.setVisible(inputLayoutA, viewIdChecked);
            BindingAdapters.setVisible(inputLayoutB, viewIdChecked);
            BindingAdapters.setVisible(inputLayoutF, viewIdChecked);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than |=, because 0x20 alone already selects every
                // branch, so any other pending bits add nothing.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setter or a radio change counts as pending until executeBindings
            // clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (34 == variableId) {
            setRule((com.ixbevan.star.wars.model.HookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setRule(@Nullable com.ixbevan.star.wars.model.HookInfo Rule) {
        // The field is assigned before the bit is set, so a pass that sees 0x1 always reads the
        // new rule. notifyPropertyChanged uses the same id 34 as setVariable.
        this.rule = Rule;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field is observed (the constructor passes 0 for that
        // count), so only the setters and listeners schedule passes.
        return false;
    }
    
    // callback impls
    @Override
    public final void onTextChanged(int callbackArg_0, CharSequence callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4) {
        // localize variables for thread safety
        // rule != null
        boolean ruleJavaLangObjectNull = false;
        // rule
        com.ixbevan.star.wars.model.HookInfo rule = this.rule;
        
        ruleJavaLangObjectNull = (rule) != (null);
        // The switch routes the id from the constructor to the matching rule method. When rule is
        // null, or the id is not 1 to 3, nothing happens.
        switch(callbackArg_0) {
            case 1: {
                if(ruleJavaLangObjectNull) {
                    rule.onCnTextChanged(this.textInput, callbackArg_1);
                }
                break;
            }
            case 2: {
                if(ruleJavaLangObjectNull) {
                    rule.onMnTextChanged(this.vidInput, callbackArg_1);
                }
                break;
            }
            case 3: {
                if(ruleJavaLangObjectNull) {
                    rule.onPackageNameTextChanged(this.packageName, callbackArg_1);
                }
                break;
            }
        }
    }
}
