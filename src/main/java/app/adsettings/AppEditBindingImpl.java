/*
 * Binds an AppRule and a visibility flag to an app edit form in both directions. Each setter
 * records a bit in a dirty mask and asks for a rebind; executeBindings later reads and clears that
 * mask and updates only the views tied to the set bits. Bit 1 is the visibility flag, bit 2 the
 * rule and bit 4 a full refresh. The full refresh also attaches text watchers that copy what the
 * user types in the three inputs back into the current rule.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

import me.app.skip.model.AppRule;
import ui.swipe.BindingAdapters;
import bindingutils.BindingHelper;

public class AppEditBindingImpl extends AppEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views without bindings to slots 9 to 11 of the bindings array. Slots
     * 0 to 8 hold the views this class binds.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_root_view, 9);
        sViewsWithIds.put(R.id.iv_add_app, 10);
        sViewsWithIds.put(R.id.btn_save, 11);
    }

    // views
    private final LinearLayout mboundView0;
    private final ImageView appIconView;
    private final TextView selectAppHintView;
    private final TextView appNameView;
    private final TextView appVersionView;
    private final ImageView indicatorView;

    /**
     * Reads the current text of the first input and stores it in homeAct of whatever rule is set
     * at that moment. With no rule set, the text is dropped.
     */
    private InverseBindingListener homeActInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textViewValue = TextViewBindingAdapter.getTextString(homeActInput);
            AppRule appInfo = mAppInfo;
            if (appInfo != null) {
                appInfo.homeAct = textViewValue;
            }
        }
    };
    /**
     * Same pattern for packageName and content. These listeners write straight into the object's
     * fields and raise no change notice, so typing does not trigger a rebind.
     */
    private InverseBindingListener packageNameInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textViewValue = TextViewBindingAdapter.getTextString(packageNameInput);
            AppRule appInfo = mAppInfo;
            if (appInfo != null) {
                appInfo.packageName = textViewValue;
            }
        }
    };
    private InverseBindingListener contentInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textViewValue = TextViewBindingAdapter.getTextString(contentInput);
            AppRule appInfo = mAppInfo;
            if (appInfo != null) {
                appInfo.content = textViewValue;
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;

    public AppEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 12 views from the root, and the private constructor picks
        // them out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AppEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (FixedTextInputEditText) bindings[7]
                , (FixedTextInputEditText) bindings[6]
                , (FixedTextInputEditText) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[9]

        );
        this.homeActInput.setTag(null);
        this.packageNameInput.setTag(null);
        this.contentInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appIconView = (ImageView) bindings[1];
        this.appIconView.setTag(null);
        this.selectAppHintView = (TextView) bindings[2];
        this.selectAppHintView.setTag(null);
        this.appNameView = (TextView) bindings[3];
        this.appNameView.setTag(null);
        this.appVersionView = (TextView) bindings[4];
        this.appVersionView.setTag(null);
        this.indicatorView = (ImageView) bindings[5];
        this.indicatorView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a new instance fills every view and attaches the
        // watchers even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the mask rather than ORing into it, because bit 4 falls inside every mask
            // tested in executeBindings (6, 4 and 5). The starting value of -1 already marks
            // everything dirty before this line runs.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings has run once, and again after
            // any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids are the same ones the two setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (16 == variableId) {
            setVisible((boolean) variable);
        } else if (2 == variableId) {
            setAppInfo((AppRule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            // Bit 1 is covered only by mask 5, so the next pass updates just the indicator.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setAppInfo(AppRule AppInfo) {
        this.mAppInfo = AppInfo;
        synchronized (this) {
            // Bit 2 refreshes the inputs and the icon, hint, name and version views through mask
            // 6, but it does not reattach the watchers.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared under one lock, so a setter that runs during the update
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        String contentAppInfo = null;
        AppRule appInfo = mAppInfo;
        String homeActAppInfo = null;
        boolean appNameJavaLangStringIsEmptyAppNameAppInfo = false;
        String packageNameAppInfo = null;
        String appNameAppInfo = null;

        // Reads the rule's four strings once. With no rule they stay null and the name counts as
        // empty. For example, a rule with appName "" gives true for the flag passed to both
        // helpers below.
        if ((dirtyFlags & 6) != 0) {


            if (appInfo != null) {
                // read appInfo.content
                contentAppInfo = appInfo.content;
                // read appInfo.homeAct
                homeActAppInfo = appInfo.homeAct;
                // read appInfo.packageName
                packageNameAppInfo = appInfo.packageName;
                // read appInfo.appName
                appNameAppInfo = appInfo.appName;
            }


            // read TextUtils.isEmpty(appInfo.appName)
            appNameJavaLangStringIsEmptyAppNameAppInfo = TextUtils.isEmpty(appNameAppInfo);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.homeActInput, homeActAppInfo);
            TextViewBindingAdapter.setText(this.packageNameInput, packageNameAppInfo);
            TextViewBindingAdapter.setText(this.contentInput, contentAppInfo);
            BindingAdapters.setAppIcon(this.appIconView, appInfo);
            // The hint and the name text are both driven by that one empty-name flag, through
            // setVisible for the hint and setGone for the name.
            BindingHelper.setVisible(this.selectAppHintView, appNameJavaLangStringIsEmptyAppNameAppInfo);
            TextViewBindingAdapter.setText(this.appNameView, appNameAppInfo);
            BindingHelper.setGone(this.appNameView, appNameJavaLangStringIsEmptyAppNameAppInfo);
            BindingAdapters.setAppVersion(this.appVersionView, appInfo);
        }
        // Watchers are attached only on a full refresh. A newly set rule reuses them, and because
        // each one reads mAppInfo when it runs, edits go into the new rule.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.homeActInput, null, null, null, homeActInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.packageNameInput, null, null, null, packageNameInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, contentInputTextAttrChanged);
        }
        if ((dirtyFlags & 5) != 0) {
            // Runs for bit 1 or for the full refresh, so the indicator follows mVisible even when
            // the rule has not changed.
            BindingHelper.setVisible(this.indicatorView, visible);
        }
    }
}
