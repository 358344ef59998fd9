/*
 * Ties a dialog-hook editing layout to a DlgHookInfo model in both directions. setDlgHookInfo
 * stores the model and sets a dirty bit. executeBindings later copies the model's strings and its
 * d value into the text inputs, while text watchers installed on a full rebind write edits from
 * inputB, inputC, inputD, clkTxtInput and clkIdInput straight back into the model. Checked changes
 * on the two radio buttons set their own dirty bits and trigger a rebind that enables or disables
 * the id and click text layouts as a group. Pending work lives in mDirtyFlags, which is read and
 * written under a lock on this binding.
 */
package app.adsettings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingutils.BindingHelper;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.view.FixedTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class HookDialogBinding2 extends DialogHookEditBinding{
  /**
   * The layout includes no sub-layouts, so mapBindings receives null for them.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Assigns views found by id to fixed slots 11 to 17 of the bindings array; mapBindings fills
   * slots 0 to 10 from the views' binding tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sv_root_view, 11);
    sViewsWithIds.put(R.id.rg_hook_type, 12);
    sViewsWithIds.put(R.id.rb_disable_show, 13);
    sViewsWithIds.put(R.id.rb_auto_dismiss, 14);
    sViewsWithIds.put(R.id.rb_auto_click, 15);
    sViewsWithIds.put(R.id.btn_del, 16);
    sViewsWithIds.put(R.id.btn_save, 17);
  }
  // views
  private final ScrollView rootScrollView;
  /**
   * These views are driven only by this class: the tips text, the two click inputs, and three
   * TextInputLayouts whose enabled state follows the radio buttons.
   */
  private final TextView tipsText;
  private final TextInputLayout idLayout;
  private final FixedTextInputEditText clkTxtInput;
  private final TextInputLayout clkTxtLayout;
  private final FixedTextInputEditText clkIdInput;
  private final TextInputLayout clkIdLayout;
  // listeners
  private InverseBindingListener idChangeListener = new InverseBindingListener() {
    // Runs on each text change of inputB through the watcher installed in executeBindings. It
    // copies the text into dlgHookInfo.id without setting a dirty bit, so the edit is not pushed
    // back to the view. With a null model the edit is dropped.
    @Override
    public void onChange() {
      String viewIdIdTxtValue = TextViewBindingAdapter.getTextString(inputB);
      if (dlgHookInfo != null) {
        dlgHookInfo.id = viewIdIdTxtValue;
      }
    }
  };
  private InverseBindingListener nChangeListener = new InverseBindingListener() {
    // Same pattern for inputC into dlgHookInfo.n. A model set later overwrites the view's text on
    // the next rebind instead of merging with it.
    @Override
    public void onChange() {
      String nEtxTxtValue = TextViewBindingAdapter.getTextString(inputC);
      if (dlgHookInfo != null) {
        dlgHookInfo.n = nEtxTxtValue;
      }
    }
  };
  private InverseBindingListener tChangeListener = new InverseBindingListener() {
    // Writes inputD's current text into dlgHookInfo.t the same way.
    @Override
    public void onChange() {
      String tEtxTxtValue = TextViewBindingAdapter.getTextString(inputD);
      if (dlgHookInfo != null) {
        dlgHookInfo.t = tEtxTxtValue;
      }
    }
  };
  private InverseBindingListener clkTxtChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of dlgHookInfo.clkTxt
      String clkTxtInputInputValue = TextViewBindingAdapter.getTextString(clkTxtInput);
      // dlgHookInfo != null
      if (dlgHookInfo != null) {
        dlgHookInfo.clkTxt = clkTxtInputInputValue;
      }
    }
  };
  private InverseBindingListener clkIdChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of dlgHookInfo.clkId
      String clkIdInputInputValue = TextViewBindingAdapter.getTextString(clkIdInput);
      // dlgHookInfo != null
      if (dlgHookInfo != null) {
        dlgHookInfo.clkId = clkIdInputInputValue;
      }
    }
  };
  // Inverse Binding Event Handlers
  private InverseBindingListener firstCheckListener = new InverseBindingListener() {
    // Fires when methodBeforeRadio's checked state changes. Instead of writing to the model, it
    // sets flag 0x4 and requests a rebind, so executeBindings recomputes which input layouts are
    // enabled.
    @Override
    public void onChange() {
      // Inverse of methodBeforeRadio.checked
      synchronized(HookDialogBinding2.this) {
        // The lock keeps this OR from being lost when executeBindings resets the flags to zero on
        // another thread.
        mDirtyFlags |= 0x4L;
      }
      requestRebind();
    }
  };
  private InverseBindingListener secondCheckListener = new InverseBindingListener() {
    // Counterpart for replaceValueRadio, setting flag 0x2; both this flag and 0x4 fall inside the
    // 0xe mask tested in executeBindings.
    @Override
    public void onChange() {
      // Inverse of replaceValueRadio.checked
      synchronized(HookDialogBinding2.this) {
        mDirtyFlags |= 0x2L;
      }
      requestRebind();
    }
  };

  /**
   * mapBindings walks the inflated root once and returns an 18-slot array, indices 0 to 17, that
   * the private constructor casts to typed views.
   */
  public HookDialogBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private HookDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 16, 17, 10, 4, 2 and 3, then 15 down to 11, go to the base class in its parameter
    // order; slots 0 and 1 and 5 to 9 become this class's own fields below.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[17]
        , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[10]
        , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[4]
        , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[2]
        , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[3]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioGroup) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        );
    // Clears the binding tags that mapBindings used to locate these views.
    this.delayInput.setTag(null);
    this.inputB.setTag(null);
    this.inputC.setTag(null);
    this.inputD.setTag(null);
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.tipsText = (android.widget.TextView) bindings[1];
    this.tipsText.setTag(null);
    this.idLayout = (com.google.android.material.textfield.TextInputLayout) bindings[5];
    this.idLayout.setTag(null);
    this.clkTxtInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[6];
    this.clkTxtInput.setTag(null);
    this.clkTxtLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
    this.clkTxtLayout.setTag(null);
    this.clkIdInput = (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[8];
    this.clkIdInput.setTag(null);
    this.clkIdLayout = (com.google.android.material.textfield.TextInputLayout) bindings[9];
    this.clkIdLayout.setTag(null);
    // setRootTag registers this binding on the root view; invalidateAll then schedules the first
    // full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs: pending bits are replaced by 0x8 alone. That is enough,
      // because both masks tested in executeBindings, 0x9 and 0xe, include 0x8, so the model and
      // the radio state are all read again.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Flags 0x10 and 0x20 are set only on executeBindings' local copy, so this reports only bits
      // 0x1 to 0x8 that are still waiting.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 34 is the one id this binding accepts for its DlgHookInfo model and the same id it notifies
    // in setDlgHookInfo; any other id is reported as not set.
    if (34 == variableId) {
      setDlgHookInfo((com.lorrivex.sunflower.xp.model.DlgHookInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDlgHookInfo(com.lorrivex.sunflower.xp.model.DlgHookInfo DlgHookInfo) {
    // The field is written outside the lock, and only the dirty bit is synchronized; the text
    // inputs change on the next executeBindings, not here.
    this.dlgHookInfo = DlgHookInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 34, then asks the base class to schedule executeBindings.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the flags and zeroes them under the lock, so a change that arrives during this pass
    // sets fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dlgHookInfoTextViewTextA = null;
    long dlgHookInfoDuration = 0;
    // The model is read once into a local, so the whole pass works on a single reference.
    com.lorrivex.sunflower.xp.model.DlgHookInfo dlgHookInfo = this.dlgHookInfo;
    java.lang.String dlgHookInfoViewId = null;
    java.lang.String dlgHookInfoClickText = null;
    java.lang.String dlgHookInfoClickViewId = null;
    boolean methodBeforeRadioChecked = false;
    java.lang.String dlgHookInfoDialogClassName = null;
    java.lang.String dlgHookInfoText = null;
    boolean replaceValueRadioChecked = false;
    boolean inputLayoutsEnabled = false;

    // Mask 0xe covers flags 0x2, 0x4 and 0x8, meaning either radio changed or this is a full
    // rebind. The result is recorded in the local flags as 0x20 when replaceValueRadio is checked
    // and 0x10 when it is not.
    if ((dirtyFlags & 0xeL) != 0) {
        // read replaceValueRadio.checked
        replaceValueRadioChecked = replaceValueRadio.isChecked();
        if((dirtyFlags & 0xeL) != 0) {
          if(replaceValueRadioChecked) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
    }

    // With a null model, d stays 0 and the other strings stay null. delayInput then shows "0" and the
    // other inputs are cleared.
    if ((dirtyFlags & 0x9L) != 0) {

        // Six model fields are copied to locals. d is a long turned into text by concatenation, so
        // d = 1500 gives "1500".
        if (dlgHookInfo != null) {
          // read dlgHookInfo.d
          dlgHookInfoDuration = dlgHookInfo.d;
          // read dlgHookInfo.id
          dlgHookInfoViewId = dlgHookInfo.id;
          // read dlgHookInfo.clkTxt
          dlgHookInfoClickText = dlgHookInfo.clkTxt;
          // read dlgHookInfo.clkId
          dlgHookInfoClickViewId = dlgHookInfo.clkId;
          // read dlgHookInfo.n
          dlgHookInfoDialogClassName = dlgHookInfo.n;
          // read dlgHookInfo.t
          dlgHookInfoText = dlgHookInfo.t;
        }

        // read ("" + dlgHookInfo.d)
        dlgHookInfoTextViewTextA = ("" + dlgHookInfoDuration);
    }

    // Flag 0x10 means replaceValueRadio is unchecked, and only then is methodBeforeRadio read;
    // when replaceValueRadio is checked, the expression below ignores methodBeforeRadio.
    if ((dirtyFlags & 0x10L) != 0) {
      // read methodBeforeRadio.checked
      methodBeforeRadioChecked = methodBeforeRadio.isChecked();
    }
    // Worked cases: replace checked gives true; replace unchecked with methodBefore checked gives
    // true; both unchecked gives false, which disables the three layouts.
    if ((dirtyFlags & 0xeL) != 0) {
      // read replaceValueRadio.checked ? true : methodBeforeRadio.checked
      inputLayoutsEnabled = replaceValueRadioChecked ? true : methodBeforeRadioChecked;
    }
    java.lang.String inputBandroidTextAttrAndroidStringTxtWuKongDialogHookId = null;

    // Pushes the model into all six inputs together. Edits already copied into the model by the
    // watchers come back unchanged, but delayInput has no watcher here, so it always shows the
    // model's d.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayInput, dlgHookInfoTextViewTextA);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputB, dlgHookInfoViewId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputC, dlgHookInfoDialogClassName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputD, dlgHookInfoText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clkTxtInput, dlgHookInfoClickText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clkIdInput, dlgHookInfoClickViewId);
    }
    // Runs only on flag 0x8: the watchers, radio listeners and tips text do not depend on the
    // model or the radios, so they are installed once per full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputB, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idChangeListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputC, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nChangeListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tChangeListener);
      // The tips string is looked up from tipsText's resources on each full rebind and passed to
      // BindingHelper.setTipsText.
      inputBandroidTextAttrAndroidStringTxtWuKongDialogHookId = tipsText.getResources().getString(R.string.wu_kong_dialog_hook_tips);

      BindingHelper.setTipsText(this.tipsText, inputBandroidTextAttrAndroidStringTxtWuKongDialogHookId);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clkTxtInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clkTxtChangeListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clkIdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clkIdChangeListener);

      // These checked-change hooks drive the two inverse listeners above, which keeps the layouts'
      // enabled state in step with the radios.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.methodBeforeRadio, (androidx.databinding.adapters.CompoundButtonBindingAdapter.OnCheckedChanged)null, firstCheckListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.replaceValueRadio, (androidx.databinding.adapters.CompoundButtonBindingAdapter.OnCheckedChanged)null, secondCheckListener);
    }
    // One computed value is applied to the id, click text and click id layouts, so within a pass
    // they are enabled or disabled together.
    if ((dirtyFlags & 0xeL) != 0) {
      BindingHelper.setInputLayoutEnabled(this.idLayout, inputLayoutsEnabled);
      BindingHelper.setInputLayoutEnabled(this.clkTxtLayout, inputLayoutsEnabled);
      BindingHelper.setInputLayoutEnabled(this.clkIdLayout, inputLayoutsEnabled);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dlgHookInfo
      flag 1 (0x2L): replaceValueRadio.checked changed
      flag 2 (0x4L): methodBeforeRadio.checked changed
      flag 3 (0x8L): full rebind
      flag 4 (0x10L): replaceValueRadio not checked
      flag 5 (0x20L): replaceValueRadio checked
    flag mapping end*/
}
