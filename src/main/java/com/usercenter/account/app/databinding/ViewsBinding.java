package com.usercenter.account.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A binding of the account screens' layouts: it holds their views and binds no variables of them. */
public abstract class ViewsBinding extends ViewDataBinding {
    protected ViewsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
