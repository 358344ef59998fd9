/*
 * Binds an account-and-settings screen layout to three variables: an ObservableInt, an
 * ObservableBoolean and a UserInfo. Setters store a variable, set its bit in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views whose inputs changed. Bit 0x2 marks the boolean, 0x4 the user info, 0x8 a full refresh,
 * and 0x1 an observed change of the count. The boolean is watched through local field slot 1, so
 * its own set() calls reach onFieldChange and mark it dirty without going through the setter.
 */
package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.wars.R;

@SuppressWarnings("all")
public class AppManageBinding extends MainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Views without a binding expression are keyed by resource id to slots 6 to 20 of the bindings
    // array. Slots 0 to 5 belong to the tagged views that carry expressions.
    sViewsWithIds.put(R.id.toolbar_main, 6);
    sViewsWithIds.put(R.id.user_info, 7);
    sViewsWithIds.put(R.id.iv_user_info_4, 8);
    sViewsWithIds.put(R.id.app_active_container, 9);
    sViewsWithIds.put(R.id.tv_active_status, 10);
    sViewsWithIds.put(R.id.device_list, 11);
    sViewsWithIds.put(R.id.rules_backup, 12);
    sViewsWithIds.put(R.id.tv_backup_time, 13);
    sViewsWithIds.put(R.id.app_subscribe, 14);
    sViewsWithIds.put(R.id.app_permission, 15);
    sViewsWithIds.put(R.id.app_setting, 16);
    sViewsWithIds.put(R.id.latest_ver_check, 17);
    sViewsWithIds.put(R.id.app_help, 18);
    sViewsWithIds.put(R.id.share_app, 19);
    sViewsWithIds.put(R.id.app_we_chat_mp, 20);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
  @NonNull
  private final android.widget.TextView activeStatusText;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public AppManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the bindings array length, covering slots 0 through 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private AppManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable local field slots, matching slot 0 (count) and slot 1
    // (enabled state) in onFieldChange. Each cast takes its view from a fixed slot, so these slot
    // numbers must stay in step with sViewsWithIds.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[11]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        );
    // Clears the tags that were used to find these views once they are mapped.
    this.avatarView.setTag(null);
    this.nicknameText.setTag(null);
    this.emailText.setTag(null);
    this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootCoordinator.setTag(null);
    this.activeStatusText = (android.widget.TextView) bindings[4];
    this.activeStatusText.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    // Sets bit 0x8, which lies inside every mask tested in executeBindings, so the first pass
    // fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 13, 15 and 36 leave the binding unchanged and return false, telling the
    // caller the variable was not accepted.
    if (13 == variableId) {
      setCount((ObservableInt) variable);
    }
    else if (15 == variableId) {
      setEnabledState((androidx.databinding.ObservableBoolean) variable);
    }
    else if (36 == variableId) {
      setAppInfo((app.account.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(@Nullable ObservableInt count) {
    // Only stores the reference: no slot registration or dirty bit follows, so this setter
    // schedules no rebind.
    this.count = count;
  }
  @Override
  public void setEnabledState(@Nullable androidx.databinding.ObservableBoolean enabledState) {
    // Registering in slot 1 means later set() calls on this ObservableBoolean reach
    // onActiveChanged through onFieldChange.
    updateRegistration(1, enabledState);
    this.enabledState = enabledState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setAppInfo(@Nullable app.account.UserInfo appInfo) {
    this.appInfo = appInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCountChanged((ObservableInt) object, fieldId);
      case 1 :
        return onActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onCountChanged(ObservableInt Count, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the whole-object change that ObservableInt and ObservableBoolean report from
      // set(). Other ids are ignored and return false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onActiveChanged(androidx.databinding.ObservableBoolean Active, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter that runs while views are being
    // updated sets fresh bits and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean enabledStateGet = false;
    androidx.databinding.ObservableBoolean enabledState = this.enabledState;
    app.account.UserInfo appInfo = this.appInfo;
    java.lang.String activeStatusLabel = null;
    java.lang.String appInfoAvatar = null;
    java.lang.String appInfoNicknameOrDefault = null;
    java.lang.String appInfoEmailOrDefault = null;
    java.lang.String latestVersionLabel = null;

    // Mask 0xa is 0x2 | 0x8, so the label is recomputed when the boolean changed or on a full
    // refresh. A null ObservableBoolean reads as false, which selects the inactive string.
    if((dirtyFlags & 0xaL) != 0) {
      if(enabledState != null) {
        // read enabledState.get()
        enabledStateGet = enabledState.get();
      }
      if((dirtyFlags & 0xaL) != 0) {
          if(enabledStateGet) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
      }

        activeStatusLabel = ((enabledStateGet) ? (activeStatusText.getResources().getString(R.string.active_device_label)) : (activeStatusText.getResources().getString(R.string.active_device_label_inactive)));
    }
    // Mask 0xc is 0x4 | 0x8. For example, after only setAppInfo, dirtyFlags is 0x4, so this block
    // and the three view updates below run while the status label and footer stay as they are. A
    // null appInfo passes null for all three values.
    if((dirtyFlags & 0xcL) != 0) {
      if(appInfo != null) {
        // read appInfo.avatar
        appInfoAvatar = appInfo.avatar;
        // read appInfo.getNicknameOrDefault()
        appInfoNicknameOrDefault = appInfo.getNicknameOrDefault();
        // read appInfo.getEmailOrDefault()
        appInfoEmailOrDefault = appInfo.getEmailOrDefault();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      bindingutils.BindingHelper.setIconUrl(this.avatarView, appInfoAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, appInfoNicknameOrDefault);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, appInfoEmailOrDefault);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeStatusText, activeStatusLabel);
    }
    // Only a full refresh rebuilds the footer text, formatting app_check_latest_version with the
    // fixed argument "5.0.05".
    if ((dirtyFlags & 0x8L) != 0) {
      latestVersionLabel = footerView.getResources().getString(R.string.app_check_latest_version, "5.0.05");
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, latestVersionLabel);
    }
  }
}
