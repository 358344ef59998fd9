package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.guide.AppInfo;

/**
 * One page of the new-user guide: name, headline and description of a feature. Dirty bits: 0x1
 * viewModel, 0x2 full rebind.
 */
public class AppItemBinding extends ViewDataBinding {
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView titleText;
    private final TextView descText;
    private AppInfo viewModel;
    private long mDirtyFlags = -1L;

    public AppItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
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
        if (39 != variableId) {
            return false;
        }
        setViewModel((AppInfo) variable);
        return true;
    }

    public void setViewModel(AppInfo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        AppInfo viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModel != null ? viewModel.name : null);
            TextViewBindingAdapter.setText(this.titleText, viewModel != null ? viewModel.title : null);
            TextViewBindingAdapter.setText(this.descText, viewModel != null ? viewModel.desc : null);
        }
    }
}
