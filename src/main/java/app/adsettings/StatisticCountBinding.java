/*
 * Binds a statistics row to a StatisticItem. The app's count is formatted into a string resource
 * shown in the DinTextView held by the base class, the PackageCount itself goes to countText
 * through a binding adapter, and row clicks go to the presenter with the item. Setters OR bits
 * into mDirtyFlags and request a rebind; executeBindings swaps the flags to zero under the lock
 * and updates only the views the bits cover. invalidateAll forces the first full pass.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorrivex.sunflower.assistant.model.PackageCount;
import com.lorrivex.sunflower.view.DinTextView;
import com.ixbevan.star.wars.R;

import ui.swipe.BindingAdapters;
import app.adsettings.generated.callback.ClickListener;
import items.StatisticItem;
import ItemListeners.OnItemClickListener;

public class StatisticCountBinding extends DinTextBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 presenter, 0x2 statistics, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView countText;

    private final View.OnClickListener clickListener;


    public StatisticCountBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three views are mapped: the row root, countText and the DinTextView, in slots 0, 1 and
        // 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatisticItem statistics = itemModel;
        java.lang.String statisticsJavaLangStringResourcesGetStringStatisticCountStatisticsAppCount1 = null;
        int statisticsAppCount = 0;
        PackageCount statisticsApp = null;

        // 0x6 covers a new statistics item (0x2) or a full refresh (0x4). A null item or app
        // leaves the count at 0, so the resource is formatted with 0; an app count of 5 is
        // formatted with 5.
        if ((dirtyFlags & 0x6L) != 0) {
            if (statistics != null) {
                statisticsApp = statistics.app;
            }
            if (statisticsApp != null) {
                statisticsAppCount = statisticsApp.count;
            }

            // The resources come from the text view itself, so the string is resolved against that
            // view's context and configuration.
            statisticsJavaLangStringResourcesGetStringStatisticCountStatisticsAppCount1 = this.textView.getResources().getString(R.string.statistic_count, statisticsAppCount);
        }
        // The listener and the enabled state of countText are set only on a full refresh; they do
        // not depend on any variable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            BindingAdapters.setEnabledState(this.countText, true, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setPackageCount(this.countText, statisticsApp);
            TextViewBindingAdapter.setText(this.textView, statisticsJavaLangStringResourcesGetStringStatisticCountStatisticsAppCount1);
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
            if (28 == variableId) {
                setPresenter((OnItemClickListener) variable);
        }
            else if (39 == variableId) {
                // Id 39 stores the statistics item here; id 29 and all other ids return false.
                setStatistics((StatisticItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private StatisticCountBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The DinTextView at slot 2 is passed to the superclass, which holds it as textView; its
        // tag is cleared below along with the local views.
        super(_bindingComponent, _root, 0
            , (DinTextView) _bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) _bindings[1];
        this.countText.setTag(null);
        this.textView.setTag(null);
        setRootTag(_root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(OnItemClickListener presenter) {
        this.itemListener = presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x1; onClick reads itemListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setStatistics(StatisticItem statistics) {
        this.itemModel = statistics;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        OnItemClickListener presenter = itemListener;
        // statistics
        StatisticItem statistics = itemModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);


        if (presenterJavaLangObjectNull) {

            // The presenter receives the statistics item, which may be null; without a presenter
            // the click is ignored.
            presenter.onItemClick(callbackArg_0, statistics);
        }
    }
}
