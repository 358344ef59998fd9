package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

/**
 * Directory replace rule: the app name and the path input, which is bound both ways to
 * appItem.content. Dirty bits: 0x1 ruleConfig, 0x2 appItem, 0x4 full rebind.
 */
public class FileTransferBinding extends RuleEditBinding2 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_root_view, 3);
        sViewsWithIds.put(R.id.rg_skip, 4);
        sViewsWithIds.put(R.id.rb_dir_to_file, 5);
        sViewsWithIds.put(R.id.rb_file_to_dir, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
    }

    private final ScrollView mboundView0;
    private final TextView appNameView;
    private final InverseBindingListener ruleInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            AppRule appItem = mAppItem;
            if (appItem != null) {
                appItem.content = TextViewBindingAdapter.getTextString(ruleInput);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public FileTransferBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FileTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (EditText) bindings[2]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[4]
                , (LinearLayout) bindings[3]);
        this.ruleInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.appNameView = (TextView) bindings[1];
        this.appNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (34 == variableId) {
            setRuleConfig((AdRuleInfo) variable);
        } else if (3 == variableId) {
            setAppItem((AppRule) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRuleConfig(AdRuleInfo ruleConfig) {
        this.mRuleConfig = ruleConfig;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setAppItem(AppRule appItem) {
        this.mAppItem = appItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        AppRule appItem = mAppItem;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.appNameView, appItem != null ? appItem.appName : null);
            TextViewBindingAdapter.setText(this.ruleInput, appItem != null ? appItem.content : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is installed once, on the first full rebind.
            TextViewBindingAdapter.setTextWatcher(this.ruleInput, null, null, null, ruleInputTextAttrChanged);
        }
    }
}
