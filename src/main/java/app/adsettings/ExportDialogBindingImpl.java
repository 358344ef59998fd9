/*
 * Maps the inflated view tree into fields and keeps two text inputs in two-way sync, one with a
 * note and one with a record. Each setter stores its variable, sets that variable's bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots the bits, reads only the
 * properties behind the set bits and writes them to the views. In the other direction, two
 * InverseBindingListeners installed on the first pass copy each edit back into note.content or
 * record.localRemark. The record also fills a remark label and an update-time label.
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

public class ExportDialogBindingImpl extends ExportDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 5 to 11 of the array that mapBindings fills. Slots 0 to 4 hold the
    // views that carry binding expressions, so the array has 12 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_root_view, 5);
    sViewsWithIds.put(R.id.rg_skip, 6);
    sViewsWithIds.put(R.id.rb_dir_to_file, 7);
    sViewsWithIds.put(R.id.rb_file_to_dir, 8);
    sViewsWithIds.put(R.id.rb_chmod_to_dir, 9);
    sViewsWithIds.put(R.id.btn_pick, 10);
    sViewsWithIds.put(R.id.btn_save, 11);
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
    // Runs on each edit of remarkInput once executeBindings has installed it as a text watcher. It
    // copies the current text into note.content when a note is set and drops the edit while the
    // note is null. It sets no dirty bit and requests no rebind.
    @Override
    public void onChange() {
      // Inverse of note.content
      String callbackArg0 = TextViewBindingAdapter.getTextString(remarkInput);
      AppRule noteinstance = mNote;
      // note != null
      boolean noteJavaLangObjectNull = false;
      // note
      AppRule note = mNote;



      noteJavaLangObjectNull = (note) != (null);
      if (noteJavaLangObjectNull) {




        noteinstance.content = ((java.lang.String) callbackArg0);
      }
    }
  };
  private InverseBindingListener remarkInput2androidTextAttrChanged = new InverseBindingListener() {
    // Applies the same pattern to the second input, mboundView4. Its text goes into
    // record.localRemark, and nothing is stored while the record is null.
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
   * Starts as -1L, with every bit set, until the constructor's invalidateAll narrows it to 0x4.
   * Bit 0x1 is the note, 0x2 is the record and 0x4 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ExportDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for 12 slots, one for each index 0 to 11 used by the private constructor,
    // and places the id-carrying views through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ExportDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 0 because nothing is observed, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[3]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Clears the tags that mapBindings read to find these views; the root then gets its own tag
    // from setRootTag.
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
    // Sets the full-rebind bit and schedules the first executeBindings pass, which fills the texts
    // and installs both text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the bits instead of ORing them in. Bit 0x4 alone already selects every block in
        // executeBindings, because masks 0x5 and 0x6 both contain it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true while any bit is set, including the -1L start value and the bits set by the
        // setters.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
        // Sets only the record bit. The next pass refreshes the three record-backed views and
        // leaves remarkInput and the watchers untouched.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setNote(@Nullable AppRule Note) {
    this.mNote = Note;
    synchronized(this) {
        // Bit 0x1 selects only the remarkInput text block in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the bits under the lock. A setter that runs during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ixbevan.star.wars.model.AppRule note = mNote;
    java.lang.String noteGetContent = null;
    java.lang.String recordGetRemark = null;
    com.ixbevan.star.wars.model.AdRuleInfo record = mRecord;
    java.lang.String recordLocalRemark = null;
    java.util.Date recordUpdateTime = null;

    // Mask 0x5 means note or full rebind. Example: after setNote alone the bits are 0x1, so 0x1 &
    // 0x5 = 0x1 reads note.content, while 0x1 & 0x6 = 0 skips the record reads. With a null note,
    // noteGetContent stays null and remarkInput receives null text.
    if ((dirtyFlags & 0x5L) != 0) {



        if (note != null) {
            // read note.content
            noteGetContent = note.content;
        }
    }
    // Mask 0x6 means record or full rebind. A null record leaves all three values null, so both
    // labels and the second input receive null.
    if ((dirtyFlags & 0x6L) != 0) {



        if (record != null) {
            // read record.localRemark
            recordLocalRemark = record.localRemark;
            // read record.getRemark()
            recordGetRemark = record.getRemark();
            // read record.updateTime
            recordUpdateTime = record.updateTime;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // On the first pass this runs before the watcher below is attached, so setting the initial
        // text does not reach the inverse listener.
        TextViewBindingAdapter.setText(this.remarkInput, noteGetContent);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Runs only on a full rebind (bit 0x4), so the watchers are attached once and not on every
        // record or note change. The three null callbacks leave only the inverse listener, which
        // reads the text back into the model.
        TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInputandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInput2androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, recordGetRemark);
        // The update time is a Date, so it goes through BindingHelper.setDateText instead of a
        // plain text setter.
        bindingutils.BindingHelper.setDateText(this.mboundView2, recordUpdateTime);
        // This runs after the watcher on mboundView4 is in place, so a changed text can reach
        // remarkInput2androidTextAttrChanged, which copies the same value back into
        // record.localRemark.
        TextViewBindingAdapter.setText(this.mboundView4, recordLocalRemark);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /* flag mapping
    flag 0 (0x1L): note
    flag 1 (0x2L): record
    flag 2 (0x4L): null
  flag mapping end*/
}
