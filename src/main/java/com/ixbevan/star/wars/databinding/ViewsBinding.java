package com.ixbevan.star.wars.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A binding of another build's layout: its views are found by id and it binds no variables. */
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
