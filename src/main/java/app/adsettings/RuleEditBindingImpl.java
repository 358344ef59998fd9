package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.ixbevan.star.wars.R;

import me.app.skip.model.NodeInfoRecord;

/**
 * Ignore rule form: the activity and the remark inputs are bound both ways to rule.act and
 * rule.remark. Dirty bits: 0x1 rule, 0x2 full rebind.
 */
public class RuleEditBindingImpl extends RuleEditBinding5 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_app, 3);
        sViewsWithIds.put(R.id.iv_icon_app, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
        sViewsWithIds.put(R.id.ll_enable, 7);
        sViewsWithIds.put(R.id.ad_status, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }

    private final LinearLayout rootLayout;
    private final InverseBindingListener actInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            NodeInfoRecord rule = RuleEditBindingImpl.this.rule;
            if (rule != null) {
                rule.act = TextViewBindingAdapter.getTextString(actInput);
            }
        }
    };
    private final InverseBindingListener remarkInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            NodeInfoRecord rule = RuleEditBindingImpl.this.rule;
            if (rule != null) {
                rule.remark = TextViewBindingAdapter.getTextString(remarkInput);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public RuleEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RuleEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (CheckBox) bindings[8]
                , (Button) bindings[9]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]);
        this.actInput.setTag(null);
        this.remarkInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (34 != variableId) {
            return false;
        }
        setRule((NodeInfoRecord) variable);
        return true;
    }

    @Override
    public void setRule(NodeInfoRecord rule) {
        this.rule = rule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NodeInfoRecord rule = this.rule;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actInput, rule != null ? rule.act : null);
            TextViewBindingAdapter.setText(this.remarkInput, rule != null ? rule.remark : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The watchers are installed once, on the first full rebind.
            TextViewBindingAdapter.setTextWatcher(this.actInput, null, null, null, actInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkInputTextAttrChanged);
        }
    }
}
