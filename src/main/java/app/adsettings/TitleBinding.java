/*
 * Binds a one-line title row to a CommunityItem: the title of the item's linkInfo fills titleText,
 * and a click on the row calls the presenter with the item. Setters OR bits into mDirtyFlags and
 * request a rebind; executeBindings reads and clears the flags under the lock and touches only the
 * views whose bits are set.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.model.LinkInfo;

import app.ui.rules.CommunityItem;
import app.adsettings.generated.callback.ClickListener;
import ItemListeners.OnItemClickListener;

public class TitleBinding extends TitleBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 presenter, 0x2 detail, 0x4 full refresh; the initial all-ones value is replaced by
     * invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView titleText;

    private final View.OnClickListener clickListener;


    public TitleBinding(DataBindingComponent _bindingComponent, View _root) {
        // Two views are mapped, the root row in slot 0 and titleText in slot 1.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityItem detail = this.detail;
        LinkInfo detailLinkInfo = null;
        java.lang.String detailLinkInfoTitle = null;

        // 0x6 covers a new detail (0x2) or a full refresh (0x4). A null detail or linkInfo leaves
        // the title null, which is passed to setText as is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (detail != null) {
                detailLinkInfo = detail.linkInfo;
            }
            if (detailLinkInfo != null) {
                detailLinkInfoTitle = detailLinkInfo.title;
            }
        }
        // Only a full refresh attaches the listener; setDetail alone leaves it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, detailLinkInfoTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 28 and 39 route to presenter and detail; all other ids return false.
            if (28 == variableId) {
                setPresenter((OnItemClickListener) variable);
        }
            else if (39 == variableId) {
                setDetail((CommunityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(OnItemClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x1 matches no mask in executeBindings, since onClick reads presenter when the click
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setDetail(CommunityItem detail) {
        this.detail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    private TitleBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) _bindings[1];
        this.titleText.setTag(null);
        setRootTag(_root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        OnItemClickListener presenter = this.presenter;
        // detail
        CommunityItem detail = this.detail;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);


        if (presenterJavaLangObjectNull) {

            // The local copies keep the check and the call on one reference; a null presenter
            // drops the click, while a null detail is passed through.
            presenter.onItemClick(callbackArg_0, detail);
        }
    }
}
