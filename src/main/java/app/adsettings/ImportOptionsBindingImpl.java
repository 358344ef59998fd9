/*
 * Keeps two text inputs in two-way sync with one record: remarkInput with record.ad and a second
 * input with record.localRemark. Two labels show the record's remark and update time. setRecord
 * stores the record, marks bit 0x2 and requests a rebind. executeBindings snapshots the bits,
 * reads the four record values and writes them to the views. On a full rebind it also attaches
 * inverse listeners that copy each edit back into the record.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

public class ImportOptionsBindingImpl extends ImportOptionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 5 to 8 come from these ids. Slots 0 to 4 are the views that carry binding expressions,
    // so mapBindings is asked for 9 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_root_view, 5);
    sViewsWithIds.put(R.id.rg_skip, 6);
    sViewsWithIds.put(R.id.rb_ifw, 7);
    sViewsWithIds.put(R.id.btn_save, 8);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final FixedTextInputEditText mboundView4;

  // Inverse Binding Event Handlers
  private InverseBindingListener remarkInputandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each edit of remarkInput after its watcher is installed. It copies the text into
    // record.ad when a record is set; otherwise the edit is not stored. No dirty bit is set, so no
    // rebind follows.
    @Override
    public void onChange() {
      // Inverse of record.ad
      String callbackArg0 = TextViewBindingAdapter.getTextString(remarkInput);
      AdRuleInfo recordinstance = mRecord;
      // record != null
      boolean recordJavaLangObjectNull = false;
      // record
      AdRuleInfo record = mRecord;



      recordJavaLangObjectNull = (record) != (null);
      if (recordJavaLangObjectNull) {




        recordinstance.ad = ((java.lang.String) callbackArg0);
      }
    }
  };
  private InverseBindingListener remarkInput2androidTextAttrChanged = new InverseBindingListener() {
    // Watches the second input, mboundView4, and writes its text into record.localRemark under the
    // same null check.
    @Override
    public void onChange() {
      // Inverse of record.localRemark
      String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView4);
      AdRuleInfo recordinstance = mRecord;
      // record != null
      boolean recordJavaLangObjectNull = false;
      // record
      AdRuleInfo record = mRecord;



      recordJavaLangObjectNull = (record) != (null);
      if (recordJavaLangObjectNull) {




        recordinstance.localRemark = ((java.lang.String) callbackArg0);
      }
    }
  };

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4. Bit 0x2 is
   * the record and 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ImportOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ImportOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from the superclass parameter order: confirmButton is slot 8, remarkInput
    // 3, the radio button 7, the group 6 and the container 5.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[3]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioGroup) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.remarkInput.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Sets 0x4 and schedules the first pass, which fills the texts and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone covers both blocks of executeBindings, because mask 0x6 contains it.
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
      // Id 2 goes to setNote and 34 to setRecord; other ids return false. A value of the wrong
      // type throws ClassCastException at the cast.
      if (2 == variableId) {
        setNote((AppRule) variable);
      }
      else if (34 == variableId) {
        setRecord((AdRuleInfo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable AdRuleInfo Record) {
    this.mRecord = Record;
    synchronized(this) {
        // Bit 0x2 selects the read-and-set block but not the watcher block. A new record therefore
        // refreshes four views without reattaching the listeners.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setNote(@Nullable AppRule Note) {
    this.mNote = Note;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Snapshots and clears the bits under the lock, so bits a setter sets during this pass
        // stay for a later pass.
        mDirtyFlags = 0;
    }
    com.ixbevan.star.wars.model.AdRuleInfo record = mRecord;
    java.lang.String recordAd = null;
    java.lang.String recordGetRemark = null;
    java.lang.String recordLocalRemark = null;
    java.util.Date recordUpdateTime = null;

    // Mask 0x6 means record or full rebind. Example: after setRecord the bits are 0x2, and 0x2 &
    // 0x6 = 0x2, so the record is read; 0x2 & 0x4 = 0 skips the watcher block. A null record
    // leaves all four values null, which clears the views.
    if ((dirtyFlags & 0x6L) != 0) {



        if (record != null) {
            // read record.localRemark
            recordLocalRemark = record.localRemark;
            // read record.ad
            recordAd = record.ad;
            // read record.getRemark()
            recordGetRemark = record.getRemark();
            // read record.updateTime
            recordUpdateTime = record.updateTime;
        }
    }
    // Uses the same mask as the read block, so all four views are written whenever the record
    // values were read.
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.remarkInput, recordAd);
        TextViewBindingAdapter.setText(this.mboundView1, recordGetRemark);
        bindingutils.BindingHelper.setDateText(this.mboundView2, recordUpdateTime);
        TextViewBindingAdapter.setText(this.mboundView4, recordLocalRemark);
    }
    // On the first pass the texts above are set before these watchers exist, so the initial values
    // do not flow back through the inverse listeners.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInputandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInput2androidTextAttrChanged);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so there is never a field change to
    // handle.
    return false;
  }
  /* flag mapping
    flag 1 (0x2L): record
    flag 2 (0x4L): null
  flag mapping end*/
}
