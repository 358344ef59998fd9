/*
 * Binds an ActivityItem to a single text view through BindingHelper.bindActivityItem. Clicks on
 * the root layout go to the OnItemClickListener in clickHandler, along with the item. Setters
 * store the value in AppDataBinding's fields, mark a dirty bit (0x1 handler, 0x2 item) and request
 * a rebind, while invalidateAll sets 0x4. executeBindings attaches the click listener only on that
 * full refresh, and rebinds the text on an item change or a full refresh.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindingutils.BindingHelper;
import ItemListeners.OnItemClickListener;
import app.adsettings.generated.callback.ClickListener;
import items.ActivityItem;

public class ClickableTextBinding extends AppDataBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No id map: mapBindings fills both slots, the root layout and the text view, and the
     * constructor reads them by index.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView textView;
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ClickableTextBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Id 28 sets the handler and 39 the item, matching the ids the setters announce; other ids
        // return false.
        if (28 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        } else if (39 == variableId) {
            setAppInfo((ActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        OnItemClickListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // appInfo
        ActivityItem android = this.appInfo;


        // With no handler set the click is ignored; the item passed along may be null.
        clickHandlerJavaLangObjectNull = (clickHandler != null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onItemClick(callbackArg_0, android);
        }
    }

    /**
     * Marks 0x1, which no mask in executeBindings tests; the handler still takes effect because
     * onClick reads it when a click happens.
     */
    public void setClickHandler(OnItemClickListener clickHandler) {

        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setAppInfo(ActivityItem appInfo) {
        this.appInfo = appInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
        // Reads and clears the bits under the lock, so a setter running during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityItem appInfo = this.appInfo;


        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingHelper.bindActivityItem(this.textView, appInfo);
        }
    }

}
