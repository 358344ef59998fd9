package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

public class DomainAddBinding extends DomainAddBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1, etDomain, is reached by tag rather than id, so the constructor clears its tag.
        sViewsWithIds.put(R.id.sv_root_view, 2);
        sViewsWithIds.put(R.id.btn_add_domain, 3);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mDomainAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edited text back into the domain variable
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDomain);
            DomainAddBinding binding = DomainAddBinding.this;
            java.lang.String domain = mDomain;
            if (binding != null) {
                // setDomain schedules a rebind that writes the text back.
                // TextViewBindingAdapter.setText skips text equal to the current text, which keeps
                // this from looping.
                binding.setDomain(callbackArg_0);
            }
        }
    };
    // views
    @NonNull
    private final android.widget.ScrollView svRoot;

    public DomainAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the ScrollView root, etDomain, the layout and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DomainAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.ixbevan.star.wars.view.FixedTextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.etDomain.setTag(null);
        this.svRoot = (android.widget.ScrollView) bindings[0];
        this.svRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set here, yet the 0x3 mask still catches it. A full invalidation
                // therefore both sets the text and installs the watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id that setDomain reports through notifyPropertyChanged. A value that is not a
        // String throws ClassCastException, and any other id returns false.
        if (8 == variableId) {
            setDomain((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDomain(@Nullable java.lang.String Domain) {
        // The field is written before the flag is raised, so the next rebind reads the new value.
        this.mDomain = Domain;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Domain = mDomain;

        // Either flag rewrites the text: 0x1 after setDomain, 0x2 after invalidateAll. A null
        // domain is passed to setText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDomain, Domain);
        }
        // The watcher is installed only on a full invalidation, not on each setDomain, so it is
        // attached once rather than per change.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mDomainAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): domain
        flag 1 (0x2L): null
    flag mapping end*/
}
