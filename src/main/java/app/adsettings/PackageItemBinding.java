/*
 * Binds an app-selection row from a SelectAppItem: the icon, name, package text and checkbox
 * mirror the item's observable enabled flag, and the checkbox is usable only while the item is not
 * selected. Besides the setter bits (0x2 listener, 0x4 item, 0x8 full rebind), the binding listens
 * to enabled as local field 0, so a change there sets bit 0x1 through onFieldChange and triggers a
 * rebind. executeBindings re-reads enabled on 0x1, 0x4 or 0x8, but recomputes the app-derived
 * values only on 0x4 or 0x8.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.adsettings.generated.callback.ClickListener;
import ItemListeners.OnItemClickListener;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

import items.SelectAppItem;

public class PackageItemBinding extends LinearBinding implements ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  // views
  @NonNull
  private final LinearLayout rootLayout3;

  @NonNull
  private final ImageView iconView;

  @NonNull
  private final TextView nameView;

  @NonNull
  private final TextView packageView;

  @NonNull
  private final CheckBox enabledCheck;

  // values
  private long dirtyFlags = -1L;

  public PackageItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PackageItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the enabled observable. bindings[4] becomes the
    // base class's rootLayout, while the root itself, bindings[0], is rootLayout3.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        );
    this.rootLayout.setTag(null);
    this.rootLayout3 = (LinearLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.packageView = (TextView) bindings[3];
    this.packageView.setTag(null);
    this.enabledCheck = (CheckBox) bindings[5];
    this.enabledCheck.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ClickListener(this, 1);
    this.mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final SelectAppItem packageModel = this.mPackageModel;
    boolean packageModelEnabled = false;
    int alpha = 0;
    boolean packageModelNotSelected = false;
    AdSkipSettings packageModelApp = null;
    java.lang.String packageModelAppPackageName = null;
    // 0xd is an enabled change (0x1), a new item (0x4) or a full rebind (0x8). Example: toggling
    // enabled alone leaves dirtyFlags at 0x1. Since 0x1 & 0xd is nonzero, alpha, text state and
    // checked state update. Since 0x1 & 0xc is zero, the icon, name, package text and checkbox
    // enabled state stay as they were.
    if ((dirtyFlags & 0xdL) != 0) {
      if ((dirtyFlags & 0xcL) != 0) {
        boolean packageModelSelected = false;
        if (packageModel != null) {
          // read packageModel.selected
          packageModelSelected = packageModel.selected;
          // read packageModel.app
          packageModelApp = packageModel.app;
        }
        // A null item counts as not selected, so the checkbox stays enabled.
        packageModelNotSelected = !packageModelSelected;
        // read packageModel.app.packageName
        packageModelAppPackageName = packageModelApp != null ? packageModelApp.packageName : null;
      }

      ObservableBoolean enabled = null;
      if (packageModel != null) {
        // read packageModel.enabled
        enabled = packageModel.enabled;
      }
      // Must run on every pass that may hold a new item: it moves the listener from the old
      // ObservableBoolean to the new one, or drops it when null, so later toggles of the current
      // item reach onFieldChange.
      updateRegistration(0, enabled);

      // A null item or a null enabled reads as false, which gives alpha 64 and an unchecked box.
      if (enabled != null) {
        // read packageModel.enabled.get()
        packageModelEnabled = enabled.get();
      }
      if ((dirtyFlags & 0xdL) != 0) {
        dirtyFlags |= packageModelEnabled ? 0x20L : 0x10L;
      }
      // icon is opaque when enabled and dimmed otherwise
      alpha = packageModelEnabled ? 255 : 64;
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Source 2 is rootLayout (bindings[4]) and source 1 is the root; both pass the item to the
      // same listener.
      this.rootLayout.setOnClickListener(this.mCallback2);
      this.rootLayout3.setOnClickListener(this.mCallback1);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.iconView.setAlpha(alpha);
      bindingutils.BindingHelper.setEnabledState(this.nameView, packageModelEnabled, 0);
      bindingutils.BindingHelper.setEnabledState(this.packageView, packageModelEnabled, 1);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheck, packageModelEnabled);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      bindingutils.BindingHelper.setAppIcon(this.iconView,
          packageModelApp);
      bindingutils.BindingHelper.setAppName(this.nameView,
          packageModelApp);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageView,
          packageModelAppPackageName);
      this.enabledCheck.setEnabled(packageModelNotSelected);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (28 == variableId) {
      setItemListener((OnItemClickListener) variable);
    } else if (39 == variableId) {
      setPackageModel((SelectAppItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangePackageModelEnabled((ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangePackageModelEnabled(ObservableBoolean PackageModelEnabled, int fieldId) {
    // ObservableBoolean reports value changes with field id 0; returning true marks this binding
    // for a rebind, and other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;

      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        final OnItemClickListener itemListener = this.mItemListener;
        final SelectAppItem packageModel = this.mPackageModel;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        if ((itemListener) != (null)) {
          itemListenerJavaLangObjectNull = true;
        }
        if (itemListenerJavaLangObjectNull) {
          itemListener.onItemClick(callbackArg_0, packageModel);
        }
        break;
      }
      case 2: {
        final OnItemClickListener itemListener = this.mItemListener;
        final SelectAppItem packageModel = this.mPackageModel;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        if ((itemListener) != (null)) {
          itemListenerJavaLangObjectNull = true;
        }
        if (itemListenerJavaLangObjectNull) {
          itemListener.onItemClick(callbackArg_0, packageModel);
        }
        break;
      }
    }
  }

  public void setItemListener(@Nullable final OnItemClickListener ItemListener) {
    this.mItemListener = ItemListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  /**
   * Bit 0x4 makes the next pass re-read both the app values and the enabled observable,
   * re-registering on the new item's flag.
   */
  public void setPackageModel(@Nullable final SelectAppItem PackageModel) {
    this.mPackageModel = PackageModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
}
