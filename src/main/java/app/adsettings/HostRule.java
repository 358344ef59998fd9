/*
 * Binds an AdRuleInfo to the rule-editing views held by ActRuleBinding, and shows or hides
 * sections according to which option buttons are checked. setAdModel stores the model, sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears mDirtyFlags, reads model
 * fields and button states only for the dirty groups, and writes texts, a checkbox state, a hint
 * and visibilities. In the other direction, the text listeners copy edits straight into the model,
 * while the button listeners only set a dirty bit and request a rebind. mDirtyFlags is shared by
 * these paths and is read and written inside synchronized(this).
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AdditionPoint;
import com.ixbevan.star.wars.model.AppRule;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import bindingutils.BindingHelper;

/**
 * Fields used here without a declaration, such as adRule, appRule, noteEdit and optionOne to
 * optionSix, are inherited from ActRuleBinding. This class fills in only the private views below.
 */
public class HostRule extends ActRuleBinding {
    /**
     * Null means mapBindings resolves no included layouts for this root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 22 to 32 of the 33-slot bindings array. mapBindings fills slots 0 to
     * 21 without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_root_view, 22);
        sViewsWithIds.put(R.id.tv_read_launch, 23);
        sViewsWithIds.put(R.id.rb_view_auto_click, 24);
        sViewsWithIds.put(R.id.rb_view_text, 25);
        sViewsWithIds.put(R.id.rb_view_id, 26);
        sViewsWithIds.put(R.id.rb_widget_view, 27);
        sViewsWithIds.put(R.id.rb_auto_back, 28);
        sViewsWithIds.put(R.id.rb_view_point, 29);
        sViewsWithIds.put(R.id.iv_deep_help, 30);
        sViewsWithIds.put(R.id.btn_coordinates, 31);
        sViewsWithIds.put(R.id.btn_save, 32);
    }

    /**
     * Views kept only by this class. They are cast from slots 0, 1, 2, 4, 7, 9, 11, 13, 16, 18 and
     * 20 of the bindings array in the private constructor.
     */
    private final ScrollView svRootView;
    private final TextView tvAdHint;
    private final TextInputLayout delayInputLayout;
    private final LinearLayout viewIdGroup;
    private final TextInputLayout delayLayout;
    private final TextInputLayout pointInputLayout;
    private final TextView updateTimeText;
    private final TextInputEditText remarkEdit;
    private final LinearLayout autoClickGroup;
    private final LinearLayout widgetGroup;
    private final TextInputLayout pointLayout;
    /**
     * Copies noteEdit's text into adRule.ad. While adRule is null the edit is dropped, so text
     * typed before setAdModel never reaches a model.
     */
    private InverseBindingListener adTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String ad = TextViewBindingAdapter.getTextString(HostRule.this.noteEdit);
            AdRuleInfo adRuleInfo = HostRule.this.adRule;
            boolean viewModelJavaLangObjectNull = (adRuleInfo) != (null);
            if (viewModelJavaLangObjectNull) {
                adRuleInfo.ad = ad;
            }
        }
    };
    /**
     * Copies timesInput's text into adRule.viewId, which executeBindings also shows in timesInput.
     * It does nothing while adRule is null.
     */
    private InverseBindingListener viewIdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String viewId = TextViewBindingAdapter.getTextString(HostRule.this.timesInput);
            AdRuleInfo adRuleInfo = HostRule.this.adRule;
            boolean viewModelJavaLangObjectNull = (adRuleInfo) != (null);
            if (viewModelJavaLangObjectNull) {
                adRuleInfo.viewId = viewId;
            }
        }
    };
    /**
     * Copies extraInput's text into adRule.text when a model is set.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(HostRule.this.extraInput);
            AdRuleInfo adRuleInfo = HostRule.this.adRule;
            boolean viewModelJavaLangObjectNull = (adRuleInfo) != (null);
            if (viewModelJavaLangObjectNull) {
                adRuleInfo.text = text;
            }
        }
    };
    /**
     * Walks adRule, then addition, then wv, and writes the text into v only when all three exist.
     * For example, a model whose addition is null silently ignores edits to pathInput.
     */
    private InverseBindingListener wvTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(HostRule.this.pathInput);
            AdRuleInfo adRuleInfo = HostRule.this.adRule;
            boolean viewModelJavaLangObjectNull = (adRuleInfo) != (null);
            if (viewModelJavaLangObjectNull) {
                AdditionPoint viewModelAddition = adRuleInfo.addition;
                boolean viewModelNull = (viewModelAddition) != (null);
                if (viewModelNull) {
                    AdditionPoint.AdditionValue viewModelAdditionWebView = viewModelAddition.wv;

                    boolean viewModelAdditionWebViewNull = (viewModelAdditionWebView) != (null);
                    if (viewModelAdditionWebViewNull) {
                        viewModelAdditionWebView.v = value;
                    }
                }
            }
        }
    };
    /**
     * Copies remarkEdit's text into adRule.localRemark when a model is set.
     */
    private InverseBindingListener remarkTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String localRemark = TextViewBindingAdapter.getTextString(HostRule.this.remarkEdit);
            AdRuleInfo adRuleInfo = HostRule.this.adRule;
            boolean viewModelJavaLangObjectNull = (adRuleInfo) != (null);
            if (viewModelJavaLangObjectNull) {
                adRuleInfo.localRemark = localRemark;
            }
        }
    };
    /**
     * The button listeners leave the model alone. Each one sets its own dirty bit and requests a
     * rebind, so executeBindings re-reads that button and recomputes every view that depends on
     * it. This one marks optionOne with bit 0x40.
     */
    private InverseBindingListener autoClickListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of optionOne.isChecked()
            synchronized (HostRule.this) {
                // markDirty flag
                HostRule.this.mDirtyFlags |= 0x00040L;
            }
            requestRebind();
        }
    };
    /**
     * Marks optionThree with bit 0x4. That bit lies in masks 0xac, 0x8c and 0xa4, so btnDelete and
     * delayInputLayout are refreshed.
     */
    private InverseBindingListener viewTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of optionThree.isChecked()
            synchronized (HostRule.this) {
                // markDirty flag
                HostRule.this.mDirtyFlags |= 0x00004L;
            }
            requestRebind();
        }
    };
    /**
     * Marks optionFour with bit 0x8, which drives btnDelete and viewIdGroup.
     */
    private InverseBindingListener viewIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of optionFour.isChecked()
            synchronized (HostRule.this) {
                // markDirty flag
                HostRule.this.mDirtyFlags |= 0x00008L;
            }
            requestRebind();
        }
    };
    /**
     * Marks optionFive with bit 0x10, which drives pointLayout.
     */
    private InverseBindingListener widgetViewListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of optionFive.isChecked()
            synchronized (HostRule.this) {
                // markDirty flag
                HostRule.this.mDirtyFlags |= 0x00010L;
            }
            requestRebind();
        }
    };
    /**
     * Marks optionSix with bit 0x20. This refreshes delayInputLayout, autoClickGroup, widgetGroup
     * and pointLayout.
     */
    private InverseBindingListener autoBackListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of optionSix.isChecked()
            synchronized (HostRule.this) {
                // markDirty flag
                HostRule.this.mDirtyFlags |= 0x00020L;
            }
            requestRebind();
        }
    };
    // bit set of the bindings that still have to be evaluated; -1 marks all of them
    private long mDirtyFlags = -1L;

    /**
     * Routes variable id 2 to setSettingState and id 34 to setAdModel. Any other id returns false,
     * and the cast throws if the object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setSettingState((AppRule) variable);
        } else if (34 == variableId) {
            setAdModel((AdRuleInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the rule. It sets no dirty bit, and executeBindings never reads appRule, so no
     * view changes as a result.
     */
    @Override
    public void setSettingState(AppRule SettingState) {
        this.appRule = SettingState;
    }

    /**
     * The model is stored before bit 0x2 is set, so the rebind that follows reads the new object.
     * Bit 0x2 lies only in mask 0x82, which refreshes the model-driven texts and the checkbox.
     */
    @Override
    public void setAdModel(AdRuleInfo AdModel) {
        this.adRule = AdModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Returns false for every field id, so no observed field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    /**
     * Asks mapBindings for 33 slots, indices 0 to 32, covering the highest mapped slot, 32.
     */
    public HostRule(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass constructor takes the views in a fixed parameter order. Each slot index here
     * must match the view that ActRuleBinding expects at that position, or the cast fails or the
     * wrong view is bound.
     */
    private HostRule(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[31]
                , (android.widget.Button) bindings[32]
                , (android.widget.Button) bindings[21]
                , (com.google.android.material.textfield.TextInputEditText) bindings[19]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (android.widget.EditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14]
                , (android.widget.EditText) bindings[15]
                , (android.widget.TextView) bindings[30]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[29]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
        );
        // Clears the tags on the mapped views once they have been resolved.
        this.btnDelete.setTag(null);
        this.editTitle.setTag(null);
        this.editSummary.setTag(null);
        this.noteEdit.setTag(null);
        this.delayInput.setTag(null);
        this.timesInput.setTag(null);
        this.extraInput.setTag(null);
        this.pathInput.setTag(null);
        this.nameInput.setTag(null);
        this.hintEdit.setTag(null);
        this.svRootView = (android.widget.ScrollView) bindings[0];
        this.svRootView.setTag(null);
        this.tvAdHint = (android.widget.TextView) bindings[1];
        this.tvAdHint.setTag(null);
        this.delayInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.delayInputLayout.setTag(null);
        this.viewIdGroup = (android.widget.LinearLayout) bindings[13];
        this.viewIdGroup.setTag(null);
        this.delayLayout = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.delayLayout.setTag(null);
        this.pointInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[18];
        this.pointInputLayout.setTag(null);
        this.updateTimeText = (android.widget.TextView) bindings[2];
        this.updateTimeText.setTag(null);
        this.remarkEdit = (com.google.android.material.textfield.TextInputEditText) bindings[20];
        this.remarkEdit.setTag(null);
        this.autoClickGroup = (android.widget.LinearLayout) bindings[4];
        this.autoClickGroup.setTag(null);
        this.widgetGroup = (android.widget.LinearLayout) bindings[7];
        this.widgetGroup.setTag(null);
        this.pointLayout = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.pointLayout.setTag(null);
        this.enabledCheck.setTag(null);
        // invalidateAll runs last so that the first binding pass sees every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Since 0x80 lies in every mask tested by
     * executeBindings, the next pass refreshes all views and also attaches the listeners, which
     * happens only on this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from construction, when mDirtyFlags is -1, until a pass clears it. It is true again as
     * soon as any setter or listener sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bits 0x2 to 0x80 are inputs: 0x2 is the model, 0x4, 0x8, 0x10, 0x20 and 0x40 are
     * optionThree, optionFour, optionFive, optionSix and optionOne, and 0x80 is a full refresh.
     * Bits 0x100 and above are set only inside this method to record branch outcomes, so that a
     * button is read only when an OR actually needs it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdRuleInfo adModel = adRule;
        boolean optionThreeIsChecked = false;
        boolean optionFourIsChecked = false;
        boolean optionFiveIsChecked = false;
        boolean optionSixIsChecked = false;
        boolean optionOneNotChecked = false;
        String delayLayoutHint = null;
        String adModelTimesString = null;
        String adModelDelayString = null;
        String adModelDependPointString = null;
        String nameInputXString = null;
        String hintEditYString = null;
        String adModelAd = null;
        String adModelViewId = null;
        String adModelText = null;
        String adModelRemark = null;
        String adModelLocalRemark = null;
        String adModelWebViewValue = null;
        Date adModelUpdateTime = null;
        boolean adModelWebViewEnabled = false;

        // 0xac is the union of the bits whose expressions involve optionThree: 0x4, 0x8 and 0x20,
        // plus the full-refresh bit 0x80.
        if ((dirtyFlags & 0xacL) != 0) {
            // read optionThree.isChecked()
            optionThreeIsChecked = optionThree.isChecked();
            // When optionThree is unchecked, bit 0x100 is recorded so that optionFour is read for
            // the btnDelete OR. When it is checked, optionFour's value cannot change the result.
            if ((dirtyFlags & 0x8cL) != 0) {
                if (optionThreeIsChecked) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // In the same way, bit 0x4000 asks for optionSix when optionThree is unchecked, for
            // the delayInputLayout OR.
            if ((dirtyFlags & 0xa4L) != 0) {
                if (optionThreeIsChecked) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // read optionFour.isChecked()
            optionFourIsChecked = optionFour.isChecked();
        }
        // Bit 0x1000 records that optionFive is unchecked, so optionSix is needed for the
        // pointLayout OR.
        if ((dirtyFlags & 0xb0L) != 0) {
            // read optionFive.isChecked()
            optionFiveIsChecked = optionFive.isChecked();
            if ((dirtyFlags & 0xb0L) != 0) {
                if (optionFiveIsChecked) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // With a null model every value keeps its default. Numbers become "0", texts stay null,
        // the date stays null and the checkbox goes unchecked.
        if ((dirtyFlags & 0x82L) != 0) {
            int adModelTimes = 0;
            int adModelY = 0;
            long adModelDelay = 0L;
            AdditionPoint adModelAddition = null;
            int adModelX = 0;

            if (adModel != null) {
                adModelTimes = adModel.times;
                adModelLocalRemark = adModel.localRemark;
                adModelText = adModel.text;
                adModelY = adModel.y;
                adModelRemark = adModel.getRemark();
                adModelDelay = adModel.delay;
                adModelAd = adModel.ad;
                adModelAddition = adModel.addition;
                adModelViewId = adModel.viewId;
                adModelX = adModel.x;
                adModelUpdateTime = adModel.updateTime;
            }

            // For example, times 3 gives "3", and a delay of 1500 gives "1500".
            adModelTimesString = ("") + (adModelTimes);
            // x and y are formatted with the string resource format_int2str through each view's
            // resources, unlike times and delay, which are plain concatenation.
            hintEditYString = hintEdit.getResources().getString(R.string.format_int2str, adModelY);
            adModelDelayString = ("") + (adModelDelay);
            nameInputXString = nameInput.getResources().getString(R.string.format_int2str, adModelX);

            AdditionPoint.AdditionValue adModelWebView = null;
            if (adModelAddition != null) {
                adModelWebView = adModelAddition.wv;
            }
            // dp stays 0 when addition or wv is null, so delayInput then shows "0" and pathInput
            // shows null.
            int adModelDependPoint = 0;
            if (adModelWebView != null) {
                adModelDependPoint = adModelWebView.dp;
                adModelWebViewValue = adModelWebView.v;
                adModelWebViewEnabled = adModelWebView.isEnabled();
            }
            adModelDependPointString = ("") + (adModelDependPoint);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read optionSix.isChecked()
            optionSixIsChecked = optionSix.isChecked();
        }
        // optionOne picks between the press-back and skip delay hints. Its negation also controls
        // pointInputLayout.
        if ((dirtyFlags & 0xc0L) != 0) {
            // read optionOne.isChecked()
            boolean optionOneChecked = optionOne.isChecked();
            if ((dirtyFlags & 0xc0L) != 0) {
                if (optionOneChecked) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            optionOneNotChecked = !optionOneChecked;

            if (optionOneChecked) {
                delayLayoutHint = delayLayout.getResources().getString(R.string.app_advert_press_back_delay);
            } else {
                delayLayoutHint = delayLayout.getResources().getString(R.string.app_advert_skip_delay);
            }
        }
        // Reached when optionThree was unchecked during a btnDelete refresh. optionFour is read
        // here even when mask 0x88 did not already read it.
        if ((dirtyFlags & 0x100L) != 0) {
            // read optionFour.isChecked()
            optionFourIsChecked = optionFour.isChecked();
        }
        // Either optionThree or optionFive being unchecked means an OR still depends on optionSix.
        if ((dirtyFlags & 0x5000L) != 0) {
            // read optionSix.isChecked()
            optionSixIsChecked = optionSix.isChecked();
        }
        // Both button values are forced to false when their mask is clean, but the matching view
        // update is skipped too, so the false never reaches a view. For example, with optionThree
        // off and optionFour on, btnDelete becomes visible.
        boolean optionThreeOrFour = false;
        if ((dirtyFlags & 0x8cL) != 0) {
            optionThreeOrFour = optionThreeIsChecked ? true : optionFourIsChecked;
        }
        // delayInputLayout is shown when optionThree or optionSix is checked. pointLayout is shown
        // when optionFive or optionSix is checked.
        boolean optionThreeOrSix = ((dirtyFlags & 0xa4L) != 0) ? (optionThreeIsChecked ? true : optionSixIsChecked) : false;
        boolean optionFiveOrSix = ((dirtyFlags & 0xb0L) != 0) ? (optionFiveIsChecked ? true : optionSixIsChecked) : false;

        if ((dirtyFlags & 0x8cL) != 0) {
            BindingHelper.setVisible(this.btnDelete, optionThreeOrFour);
        }

        // editTitle, editSummary, delayInput, nameInput and hintEdit receive model values but have
        // no inverse listener. Edits in them are not copied back into adRule by this class.
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.editTitle, adModelTimesString);
            TextViewBindingAdapter.setText(this.editSummary, adModelDelayString);
            TextViewBindingAdapter.setText(this.noteEdit, adModelAd);
            TextViewBindingAdapter.setText(this.delayInput, adModelDependPointString);
            TextViewBindingAdapter.setText(this.timesInput, adModelViewId);
            TextViewBindingAdapter.setText(this.extraInput, adModelText);
            TextViewBindingAdapter.setText(this.pathInput, adModelWebViewValue);
            TextViewBindingAdapter.setText(this.nameInput, nameInputXString);
            TextViewBindingAdapter.setText(this.hintEdit, hintEditYString);
            TextViewBindingAdapter.setText(this.tvAdHint, adModelRemark);
            BindingHelper.setDateText(this.updateTimeText, adModelUpdateTime);
            TextViewBindingAdapter.setText(this.remarkEdit, adModelLocalRemark);
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, adModelWebViewEnabled);
        }
        // Listeners are attached only on a full refresh. Attaching them on every pass would
        // re-register them after each keystroke-driven rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, adTextListener);
            TextViewBindingAdapter.setTextWatcher(this.timesInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, viewIdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.extraInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
            TextViewBindingAdapter.setTextWatcher(this.pathInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, wvTextListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkTextListener);
            CompoundButtonBindingAdapter.setListeners(this.optionOne, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoClickListener);
            CompoundButtonBindingAdapter.setListeners(this.optionThree, (android.widget.CompoundButton.OnCheckedChangeListener)null, viewTextListener);
            CompoundButtonBindingAdapter.setListeners(this.optionFour, (android.widget.CompoundButton.OnCheckedChangeListener)null, viewIdListener);
            CompoundButtonBindingAdapter.setListeners(this.optionFive, (android.widget.CompoundButton.OnCheckedChangeListener)null, widgetViewListener);
            CompoundButtonBindingAdapter.setListeners(this.optionSix, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoBackListener);
        }

        if ((dirtyFlags & 0xa4L) != 0) {
            BindingHelper.setVisible(this.delayInputLayout, optionThreeOrSix);
        }

        if ((dirtyFlags & 0x88L) != 0) {
            BindingHelper.setVisible(this.viewIdGroup, optionFourIsChecked);
        }

        // The hint and pointInputLayout's visibility are updated together, because both come only
        // from optionOne.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.delayLayout.setHint(delayLayoutHint);
            BindingHelper.setVisible(this.pointInputLayout, optionOneNotChecked);
        }

        // autoClickGroup and widgetGroup both follow optionSix alone.
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingHelper.setVisible(this.autoClickGroup, optionSixIsChecked);
            BindingHelper.setVisible(this.widgetGroup, optionSixIsChecked);
        }

        if ((dirtyFlags & 0xb0L) != 0) {
            BindingHelper.setVisible(this.pointLayout, optionFiveOrSix);
        }
    }
}
