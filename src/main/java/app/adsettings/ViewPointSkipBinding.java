/*
 * Binds an ad-rule edit form by mapping eighteen views into EditItemBinding. It shows an AppRule's
 * update time and an AdRuleInfo's fields in text inputs, and toggles two sections by which skip
 * radio button is checked. State lives in mDirtyFlags: 0x1 status, 0x2 rule, 0x4 radioViewId
 * checked change, 0x8 radioViewText checked change and 0x10 full invalidate. Setters and listeners
 * set bits and request a rebind; executeBindings snapshots them, reads only values whose masks
 * match, then applies them. Four inputs write edits back into the rule through inverse listeners.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingutils.BindingHelper;

import com.ixbevan.star.wars.R;

public class ViewPointSkipBinding extends EditItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs listed here fill slots 12 to 17; slots 0 to 11 are the views the constructor untags.
        sViewsWithIds.put(R.id.sv_root_view, 12);
        sViewsWithIds.put(R.id.rg_skip, 13);
        sViewsWithIds.put(R.id.rb_view_id, 14);
        sViewsWithIds.put(R.id.rb_view_point, 15);
        sViewsWithIds.put(R.id.btn_coordinates, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.ixbevan.star.wars.view.FixedTextInputEditText remarkInput;
    @NonNull
    private final LinearLayout mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener adKeyListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of adModel.adKey
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputText);
            // localize variables for thread safety
            // adModel
            com.ixbevan.star.wars.model.AdRuleInfo adModel = mAdModel;
            // adModel != null
            boolean adModelJavaLangObjectNull = false;


            // Runs when inputText changes and reads mAdModel at that moment, so it follows the
            // latest setRule; an edit made while no rule is set is dropped.
            adModelJavaLangObjectNull = (adModel) != (null);
            if (adModelJavaLangObjectNull) {




                adModel.adKey = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener adListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for inputTimes; like the other inverse listeners it sets no dirty bit, so
        // the rule change is not echoed into other views.
        @Override
        public void onChange() {
            // Inverse of adModel.ad
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputTimes);
            // localize variables for thread safety
            // adModel
            com.ixbevan.star.wars.model.AdRuleInfo adModel = mAdModel;
            // adModel != null
            boolean adModelJavaLangObjectNull = false;


            adModelJavaLangObjectNull = (adModel) != (null);
            if (adModelJavaLangObjectNull) {




                // Text of inputTimes goes into adModel.ad, the same field executeBindings reads
                // back into inputTimes.
                adModel.ad = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener viewIdListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of adModel.viewId
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputAd);
            // localize variables for thread safety
            // adModel
            com.ixbevan.star.wars.model.AdRuleInfo adModel = mAdModel;
            // adModel != null
            boolean adModelJavaLangObjectNull = false;


            adModelJavaLangObjectNull = (adModel) != (null);
            if (adModelJavaLangObjectNull) {




                // Text of inputAd goes into adModel.viewId, matching the read of viewId into
                // inputAd.
                adModel.viewId = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener remarkListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of adModel.localRemark
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkInput);
            // localize variables for thread safety
            // adModel
            com.ixbevan.star.wars.model.AdRuleInfo adModel = mAdModel;
            // adModel != null
            boolean adModelJavaLangObjectNull = false;


            adModelJavaLangObjectNull = (adModel) != (null);
            if (adModelJavaLangObjectNull) {




                // remarkInput is the only view that round-trips localRemark.
                adModel.localRemark = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener skipListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // checked state of radioViewId changed, rebind the views that depend on it
            synchronized(ViewPointSkipBinding.this) {
                // Sets only the radioViewId bit; through mask 0x14, executeBindings then rereads
                // isChecked() and updates mboundView11's visibility, leaving other views alone.
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
    private androidx.databinding.InverseBindingListener viewPointListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // checked state of radioViewText changed, rebind the views that depend on it
            synchronized(ViewPointSkipBinding.this) {
                // Bit 0x8 feeds mask 0x18, which reruns only the mboundView7 visibility binding.
                mDirtyFlags |= 0x8L;
            }
            requestRebind();
        }
    };
    // End Inverse Binding Event Handlers
    @NonNull
    private final android.widget.TextView mboundView10;

    public ViewPointSkipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indexes 0 to 17, unpacked by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewPointSkipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: neither variable is observed, so changes inside AppRule or
        // AdRuleInfo reach the views only through setStatus, setRule or invalidateAll.
        super(bindingComponent, root, 0
            , (Button) bindings[16]
            , (Button) bindings[17]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[9]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[5]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (LinearLayout) bindings[12]
            );
        // Clears the tags mapBindings used for lookup; setRootTag then marks the root as owned by
        // this binding.
        this.inputViewId.setTag(null);
        this.inputText.setTag(null);
        this.inputTimes.setTag(null);
        this.inputAd.setTag(null);
        this.inputLocalRemark.setTag(null);
        this.inputDelay.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.remarkInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[11];
        this.remarkInput.setTag(null);
        // mboundView10 is taken from slot 2 and mboundView11 from slot 4, so the suffix is not a
        // slot index.
        this.mboundView10 = (android.widget.TextView) bindings[2];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView11.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[6];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // 0x10 overlaps every mask in executeBindings (0x11, 0x12, 0x14, 0x18, 0x10), so the first
        // pass computes and applies all values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone already covers the work of every other
                // bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones initial value before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 maps to setStatus and 34 to setRule; other ids return false.
        if (2 == variableId) {
            setStatus((com.ixbevan.star.wars.model.AppRule) variable);
        }
        else if (34 == variableId) {
            setRule((com.ixbevan.star.wars.model.AdRuleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable com.ixbevan.star.wars.model.AppRule Status) {
        // The status is kept in mSettingState, which executeBindings reads as status; bit 0x1
        // reruns only the update-time text.
        this.mSettingState = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setRule(@Nullable com.ixbevan.star.wars.model.AdRuleInfo Rule) {
        // Bit 0x2 reruns the seven text assignments from the rule's fields.
        this.mAdModel = Rule;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field change callbacks never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a listener or setter firing during binding sets a
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field(s)
        java.lang.String adModelAdKey = null;
        // Locals start at null, 0 or false, which is what the views receive when the model read
        // for a matched mask finds a null object.
        java.util.Date updateTimeView = null;
        java.lang.String inputLocalRemarkResourcesGetStringFormatInt2strJavaLangObjectAdModelX = null;
        int adModelX = 0;
        java.lang.String inputViewIdAndroidStringFormatLongjavaLangObjectAdModelDelay = null;
        java.lang.String adModelViewId = null;
        java.lang.String inputDelayResourcesGetStringFormatInt2strJavaLangObjectAdModelY = null;
        boolean statusIsSkipViewIdGet = false;
        boolean statusIsSkipViewPointGet = false;
        com.ixbevan.star.wars.model.AdRuleInfo adModel = mAdModel;
        int adModelY = 0;
        com.ixbevan.star.wars.model.AppRule status = mSettingState;
        long adModelDelay = 0;
        java.lang.String adModelLocalRemark = null;
        java.lang.String adModelAd = null;
        // run
        if ((dirtyFlags & 0x11L) != 0) {
            // A null status leaves updateTimeView null, which is still passed to
            // BindingHelper.setDateText.
            if ((status) != (null)) {
                // read status.updateTime
                updateTimeView = status.updateTime;
            }
        }
        // Reads the radio button's live checked state, not a model field, so visibility follows
        // user clicks through skipListener.
        if ((dirtyFlags & 0x14L) != 0) {
            // read radioViewId.isChecked()
            statusIsSkipViewIdGet = radioViewId.isChecked();
        }
        // Example: a rule with delay 1500, x 40 and y 90 gives "1500" for inputViewId and
        // getString(R.string.format_int2str, 40) and (…, 90) for inputLocalRemark and inputDelay;
        // a null rule yields "0" and both strings formatted with 0.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((adModel) != (null)) {
                // read adModel.delay
                adModelDelay = adModel.delay;
                // read adModel.localRemark
                adModelLocalRemark = adModel.localRemark;
                // read adModel.ad
                adModelAd = adModel.ad;
                // read adModel.viewId
                adModelViewId = adModel.viewId;
                // read adModel.x
                adModelX = adModel.x;
                // read adModel.y
                adModelY = adModel.y;
                // read adModel.adKey
                adModelAdKey = adModel.adKey;
            }
            // read String.valueOf(adModel.delay)
            inputViewIdAndroidStringFormatLongjavaLangObjectAdModelDelay = java.lang.String.valueOf(adModelDelay);
            // read inputLocalRemark.getResources()
            android.content.res.Resources inputLocalRemarkResources = inputLocalRemark.getResources();
            // read inputLocalRemark.getResources().getString(R.string.format_int2str, adModel.x)
            inputLocalRemarkResourcesGetStringFormatInt2strJavaLangObjectAdModelX = inputLocalRemarkResources.getString(R.string.format_int2str, adModelX);
            // read inputDelay.getResources()
            android.content.res.Resources inputDelayResources = inputDelay.getResources();
            // read inputDelay.getResources().getString(R.string.format_int2str, adModel.y)
            inputDelayResourcesGetStringFormatInt2strJavaLangObjectAdModelY = inputDelayResources.getString(R.string.format_int2str, adModelY);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read radioViewText.isChecked()
            statusIsSkipViewPointGet = radioViewText.isChecked();
        }

        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // delay, x and y flow one way into inputViewId, inputLocalRemark and inputDelay; no
            // inverse listener writes these three back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputViewId, inputViewIdAndroidStringFormatLongjavaLangObjectAdModelDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, adModelAdKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputTimes, adModelAd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputAd, adModelViewId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLocalRemark, inputLocalRemarkResourcesGetStringFormatInt2strJavaLangObjectAdModelX);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDelay, inputDelayResourcesGetStringFormatInt2strJavaLangObjectAdModelY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, adModelLocalRemark);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Watchers and radio listeners are attached once per full invalidate; they read
            // mAdModel when fired, so a later setRule needs no reattachment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, adKeyListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTimes, null, null, null, adListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputAd, null, null, null, viewIdListener);
            // Passes the constant 0 to BindingHelper.bindInt for mboundView1, only on a full
            // invalidate.
            BindingHelper.bindInt(this.mboundView1, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkListener);
            // With a null OnCheckedChangeListener, only the inverse listener reacts to checked
            // changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioViewId, (android.widget.CompoundButton.OnCheckedChangeListener)null, skipListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioViewText, (android.widget.CompoundButton.OnCheckedChangeListener)null, viewPointListener);
        }
        // Bit 0x1 or a full invalidate refreshes the date text.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingHelper.setDateText(this.mboundView10, updateTimeView);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: clicking radioViewId sets 0x4, the next pass reads isChecked() as true and
            // passes true here, while mboundView7 stays untouched until 0x8 or 0x10 is set.
            BindingHelper.setVisible(this.mboundView11, statusIsSkipViewIdGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingHelper.setVisible(this.mboundView7, statusIsSkipViewPointGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
