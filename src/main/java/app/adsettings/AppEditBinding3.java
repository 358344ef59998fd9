/*
 * Binds a NodeInfoRecord to an edit form of five text fields, each kept in two-way sync with one
 * string of the record: remarkInput with act, vidInput with vid, viewInput with view, textInput
 * with text, and remarkEdit with remark. setModel stores the record, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings copies the record's strings into the
 * fields when either bit is set. It attaches the five inverse listeners only on a full refresh,
 * after which typing writes straight back into the record held in rule.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.google.android.material.textfield.TextInputEditText;

import me.app.skip.model.NodeInfoRecord;

public class AppEditBinding3 extends RuleEditLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps eight layout ids to slots 6 to 13 of the fourteen that mapBindings fills; slots 0 to 5
     * come without an id entry, and the constructor casts every slot by these indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_app, 6);
        sViewsWithIds.put(R.id.iv_icon_app, 7);
        sViewsWithIds.put(R.id.tv_app_name, 8);
        sViewsWithIds.put(R.id.tv_app_version, 9);
        sViewsWithIds.put(R.id.ll_enable, 10);
        sViewsWithIds.put(R.id.ad_status, 11);
        sViewsWithIds.put(R.id.btn_del, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }

    private final LinearLayout rootLayout;
    private final TextInputEditText remarkEdit;
    /**
     * Writes remarkInput's text into the record's act field, not into remark; remark is fed from
     * remarkEdit below. Text typed while rule is null is dropped.
     */
    private InverseBindingListener actInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(remarkInput);
            NodeInfoRecord androidModel = rule;
            boolean javaObject = (androidModel != (null));
            if (javaObject) {
                androidModel.act = (textString);
            }
        }
    };
    private InverseBindingListener vidInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(vidInput);
            NodeInfoRecord androidModel = rule;
            boolean javaObject = (androidModel != (null));
            if (javaObject) {
                androidModel.vid = (textString);
            }
        }
    };
    private InverseBindingListener viewInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(viewInput);
            NodeInfoRecord androidModel = rule;
            boolean javaObject = (androidModel != (null));
            if (javaObject) {
                androidModel.view = (textString);
            }
        }
    };
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(textInput);
            NodeInfoRecord androidModel = rule;
            boolean javaObject = (androidModel != (null));
            if (javaObject) {
                androidModel.text = (textString);
            }
        }
    };
    /**
     * Reaches remarkEdit through getRemarkEdit. Like the other listeners, it only assigns a field
     * and never requests a rebind, so typing does not cause a refresh.
     */
    private InverseBindingListener remarkInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(getRemarkEdit(AppEditBinding3.this));
            NodeInfoRecord androidModel = rule;
            boolean javaObject = (androidModel != (null));
            if (javaObject) {
                androidModel.remark = (textString);
            }
        }
    };
    /**
     * Holds -1 only until invalidateAll, at the end of the constructor, replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AppEditBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }

    private AppEditBinding3(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[11],
                (android.widget.Button) bindings[12],
                (android.widget.Button) bindings[13],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputEditText) bindings[4],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9]);
        this.remarkInput.setTag(null);
        this.vidInput.setTag(null);
        this.viewInput.setTag(null);
        this.textInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkEdit = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.remarkEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; both masks in executeBindings include it, so the next
            // pass fills all fields and attaches the watchers.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted, the same id setModel announces; other ids return false, and a
        // value that is not a NodeInfoRecord throws ClassCastException.
        if (34 == variableId) {
            setModel((NodeInfoRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(NodeInfoRecord Model) {

        // Keeps the reference itself, so later edits in the fields change this same object that
        // the caller passed in.
        this.rule = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits under the lock, so a setModel call during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidVidRule = null;
        java.lang.String androidActRule = null;
        java.lang.String androidTextRule = null;
        java.lang.String androidViewRule = null;
        java.lang.String androidRemarkRule = null;
        NodeInfoRecord model = rule;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null record, all five strings stay null and every field is given null text.
            if (model != null) {
                // read Model.remark
                androidRemarkRule = model.remark;
                // read Model.text
                androidTextRule = model.text;
                // read Model.view
                androidViewRule = model.view;
                // read Model.vid
                androidVidRule = model.vid;
                // read Model.act
                androidActRule = model.act;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel on a bound form leaves only 0x1, so the five texts are replaced
            // while the already attached watchers stay, since 0x1 is outside the 0x2 mask below.
            TextViewBindingAdapter.setText(this.remarkInput, androidActRule);
            TextViewBindingAdapter.setText(this.vidInput, androidVidRule);
            TextViewBindingAdapter.setText(this.viewInput, androidViewRule);
            TextViewBindingAdapter.setText(this.textInput, androidTextRule);
            TextViewBindingAdapter.setText(this.remarkEdit, androidRemarkRule);
        }
        // Attaches the watchers after the texts are set, so on the first pass the initial fill
        // does not reach the record through the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null,
                    null, null,
                    actInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.vidInput, null,
                    null, null,
                    vidInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.viewInput, null,
                    null, null,
                    viewInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.textInput, null,
                    null, null,
                    textInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null,
                    null, null,
                    remarkInverseListener);
        }
    }

    /**
     * Static accessor for the private remarkEdit field, used by remarkInverseListener.
     */
    static TextInputEditText getRemarkEdit(final AppEditBinding3 binding) {
        return binding.remarkEdit;
    }

}
