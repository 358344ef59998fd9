/*
 * Binds an AppRule to an editing screen. The rule's package name fills an editable field, and
 * edits flow back into the rule. Its icon, app name and version hint are shown read-only, and one
 * icon's enabled state follows a boolean. Setters store a value, set a dirty bit and request a
 * rebind. executeBindings then reads and clears the bits and refreshes only the views they cover:
 * 0x1 for the enabled flag, 0x2 for the rule, and 0x4 for a full refresh, which alone attaches the
 * text watcher.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

import bindingutils.BindingHelper;

public class AddAppBinding extends AppInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps three layout ids to binding slots 6 to 8 of the nine that mapBindings fills; slots 0 to
     * 5 are filled without an id entry, and the constructor casts every slot by these indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_root_view, 6);
        sViewsWithIds.put(R.id.iv_add_app, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
    }

    private final ScrollView rootScroll;
    private final ImageView addIcon;
    private final TextView appNameText;
    private final TextView versionHintText;
    private final ImageView bottomIcon;
    /**
     * Two-way path for the package name: copies keyInput's current text into settings.packageName,
     * and drops it when no rule is set. It only assigns the field and requests no rebind, so
     * typing does not start a refresh.
     */
    private InverseBindingListener packageNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(keyInput);
            AppRule androidSettings = settings;
            boolean javaObject = (androidSettings != (null));
            if (javaObject) {
                androidSettings.packageName = (textString);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public AddAppBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private AddAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Button) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[6]);
        this.keyInput.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.addIcon = (android.widget.ImageView) bindings[1];
        this.addIcon.setTag(null);
        this.appNameText = (android.widget.TextView) bindings[2];
        this.appNameText.setTag(null);
        this.versionHintText = (android.widget.TextView) bindings[3];
        this.versionHintText.setTag(null);
        this.bottomIcon = (android.widget.ImageView) bindings[4];
        this.bottomIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4 alone; every mask in executeBindings includes it, so the
            // next pass refreshes every view and attaches the watcher.
            mDirtyFlags = 4;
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
        // Ids match those the setters pass to notifyPropertyChanged; any other id returns false, a
        // value of the wrong type throws ClassCastException, and a null enabled value throws when
        // unboxed.
        if (16 == variableId) {
            setEnabled((Boolean) variable);
        } else if (2 == variableId) {
            setSettings((AppRule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(AppRule Settings) {

        this.settings = Settings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // marks its change again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean appNameEmpty = false;
        boolean androidEnabled = enabled;
        java.lang.String androidHintVersionName = null;
        java.lang.String androidPackageName = null;
        com.ixbevan.star.wars.model.AppRule androidSettings = settings;
        java.lang.String androidAppName = null;

        // Example: setSettings on an already bound view leaves only 0x2, so this block and the
        // text updates run while the watcher and enabled blocks are skipped. With no rule, all
        // three strings stay null and the app name is hidden.
        if ((dirtyFlags & 0x6L) != 0) {


            if (androidSettings != null) {
                // read settings.hintVersionName
                androidHintVersionName = androidSettings.hintVersionName;
                // read settings.packageName
                androidPackageName = androidSettings.packageName;
                // read settings.appName
                androidAppName = androidSettings.appName;
            }

            // read TextUtils.isEmpty(settings.appName)
            appNameEmpty = TextUtils.isEmpty(androidAppName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.keyInput, androidPackageName);
            BindingHelper.bindIcon(this.addIcon, androidSettings);
            TextViewBindingAdapter.setText(this.appNameText, androidAppName);
            BindingHelper.setVisible(this.appNameText, !appNameEmpty);
            TextViewBindingAdapter.setText(this.versionHintText, androidHintVersionName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs after the texts are set, so on the first pass filling keyInput does not reach
            // the rule through the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.keyInput, null,
                    null, null,
                    packageNameInverseListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Follows 0x1 from setEnabled as well as a full refresh; a rule change alone leaves it
            // untouched.
            BindingHelper.setEnabled(this.bottomIcon, androidEnabled);
        }
    }

}
