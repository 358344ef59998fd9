package app.adsettings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

/**
 * The whole layout is one WrapperRecyclerView. note and loading are only stored; no view takes
 * them.
 */
public class NoteDetailBindingImpl extends NoteDetailBinding {
    private long mDirtyFlags = -1L;

    public NoteDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private NoteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WrapperRecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        if (2 == variableId) {
            setNote((AppRule) variable);
        } else if (17 == variableId) {
            setLoading((ObservableBoolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setNote(AppRule note) {
        this.mNote = note;
    }

    public void setLoading(ObservableBoolean loading) {
        this.mLoading = loading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
