/*
 * Renders display size and click coordinates into text views. Each setter stores its int, sets its
 * own dirty bit, notifies property listeners and requests a rebind. executeBindings then reads and
 * clears the flags under the lock and redraws only the text views whose inputs changed. The bits
 * are width 0x1, height 0x2, clickY 0x4, clickX 0x8, and 0x10 for invalidateAll. A full invalidate
 * also fills nine cells through BindingHelper.bindCell with indexes 0 to 8.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;

public class ScreenInfoDataBinding extends ScreenInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 12 to 14 are views found by id; slots 1 to 11 are the bound text views, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_top, 12);
        sViewsWithIds.put(R.id.screen_center, 13);
        sViewsWithIds.put(R.id.tv_desc, 14);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;

    public ScreenInfoDataBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root at 0, eleven text views at 1 to 11, and three id-only views at
        // 12 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ScreenInfoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[13] (screen_center) becomes metricsPanel and bindings[12] (screen_top) becomes
        // coordinatesPanel, following the parameter order of ScreenInfoBinding.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but the masks 0x13 and 0x1c both include it, so a full
                // invalidate rebuilds both strings as well as the cells.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Each matching id is cast to Integer and unboxed, so null throws NullPointerException and
        // a non-Integer throws ClassCastException. Unknown ids return false.
        boolean variableSet = true;
        if (40 == variableId) {
            setDisplayWidth((Integer) variable);
        }
        else if (11 == variableId) {
            setDisplayHeight((Integer) variable);
        }
        else if (33 == variableId) {
            setClickY((Integer) variable);
        }
        else if (32 == variableId) {
            setClickX((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayHeight(int DisplayHeight) {
        this.mDisplayHeight = DisplayHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable checks for this value, so property listeners see the
        // change; requestRebind then schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickX(int ClickX) {
        this.mClickX = ClickX;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        // Example: setClickX(5) sets mClickX to 5 and adds bit 0x8, so only the click-coordinates
        // text is rebuilt on the next pass.
        super.requestRebind();
    }
    @Override
    public void setClickY(int ClickY) {
        this.mClickY = ClickY;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setDisplayWidth(int DisplayWidth) {
        this.mDisplayWidth = DisplayWidth;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so both strings use one consistent snapshot.
        int displayWidth = mDisplayWidth;
        int displayHeight = mDisplayHeight;
        int clickY = mClickY;
        int clickX = mClickX;
        java.lang.String androidStringResourcesAppDisplayMetricsDisplayWidthDisplayHeightMboundView2AndroidStringAppDisplayMetricsMboundView2setTextAndroidStringStarNameAppDisplayMetricsResource = null;
        java.lang.String androidStringResourcesAppClickCoordinatesClickXClickYMboundView4AndroidStringAppClickCoordinatesMboundView4setTextAndroidStringStarNameAppClickCoordinatesResource = null;

        // 0x13 is width 0x1, height 0x2 and invalidate 0x10. For example, setDisplayWidth(1080)
        // gives 0x1, and 0x1 & 0x13 is nonzero, so the text is rebuilt from the current width and
        // height.
        if ((dirtyFlags & 0x13L) != 0) {
            androidStringResourcesAppDisplayMetricsDisplayWidthDisplayHeightMboundView2AndroidStringAppDisplayMetricsMboundView2setTextAndroidStringStarNameAppDisplayMetricsResource = mboundView10.getResources().getString(R.string.app_display_metrics, displayWidth, displayHeight);
        }
        // 0x1c is clickY 0x4, clickX 0x8 and invalidate 0x10. A width change alone gives 0x1 &
        // 0x1c = 0, so the click text is skipped.
        if ((dirtyFlags & 0x1cL) != 0) {
            // The format arguments are passed as clickX then clickY, using the TextView's own
            // Resources.
            androidStringResourcesAppClickCoordinatesClickXClickYMboundView4AndroidStringAppClickCoordinatesMboundView4setTextAndroidStringStarNameAppClickCoordinatesResource = mboundView11.getResources().getString(R.string.app_click_coordinates, clickX, clickY);
        }
        // The nine cells are bound only on a full invalidate; no setter sets bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            bindingutils.BindingHelper.bindCell(this.mboundView1, 0);
            bindingutils.BindingHelper.bindCell(this.mboundView2, 1);
            bindingutils.BindingHelper.bindCell(this.mboundView3, 2);
            bindingutils.BindingHelper.bindCell(this.mboundView4, 3);
            bindingutils.BindingHelper.bindCell(this.mboundView5, 4);
            bindingutils.BindingHelper.bindCell(this.mboundView6, 5);
            bindingutils.BindingHelper.bindCell(this.mboundView7, 6);
            bindingutils.BindingHelper.bindCell(this.mboundView8, 7);
            bindingutils.BindingHelper.bindCell(this.mboundView9, 8);
        }
        // Guarded by the same mask that built the string, so the string is never null when it is
        // applied here.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, androidStringResourcesAppDisplayMetricsDisplayWidthDisplayHeightMboundView2AndroidStringAppDisplayMetricsMboundView2setTextAndroidStringStarNameAppDisplayMetricsResource);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, androidStringResourcesAppClickCoordinatesClickXClickYMboundView4AndroidStringAppClickCoordinatesMboundView4setTextAndroidStringStarNameAppClickCoordinatesResource);
        }
    }
}
