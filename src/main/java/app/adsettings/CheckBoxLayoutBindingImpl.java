/*
 * Binds one RuleItem to a row with a CheckBox: the rule fills an icon, ad text and remark, and the
 * item's observable checked flag drives the CheckBox. Setters mark dirty bits 0x2 for the click
 * handler, 0x4 for the long-click handler and 0x8 for the item, and invalidateAll marks 0x10. A
 * change of the registered ObservableBoolean marks 0x1, and each of these leads to
 * executeBindings. Because the checked flag is observed in slot 0, toggling it refreshes only the
 * CheckBox and not the rule text. Clicks and long clicks come back through onClick and
 * onLongClick, which pass the current item to the handlers.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import bindingutils.BindingHelper;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import com.ixbevan.star.wars.model.Rule;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.RuleItem;

public class CheckBoxLayoutBindingImpl extends LinearLayoutBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout itemLayout;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final CheckBox mboundView5;
  // listeners
  private final View.OnLongClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  // bits of the bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public CheckBoxLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views are mapped: index 0 is the row layout, 1 to 3 are the text views, 4 is the inner
    // container and 5 is the CheckBox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CheckBoxLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, which executeBindings uses for item.checked.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[4]
    );
    this.container.setTag(null);
    this.itemLayout = (LinearLayout) bindings[0];
    this.itemLayout.setTag(null);
    this.mboundView2 = (TextView) bindings[1];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[2];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[3];
    this.mboundView4.setTag(null);
    this.mboundView5 = (CheckBox) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new LongClickListener(this, 1);
    // Ids returned as sourceId: 1 is the long click on the row layout, 2 is the click on the row
    // layout and 3 is the click on the inner container.
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (28 == variableId) {
      setClickHandler((OnItemClickListener) variable);
    } else if (29 == variableId) {
      setLongClickHandler((ItemLoader) variable);
    } else if (39 == variableId) {
      setItem((RuleItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(@Nullable OnItemClickListener clickHandler) {
    this.clickHandler = clickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setLongClickHandler(@Nullable ItemLoader longClickHandler) {
    this.longClickHandler = longClickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  public void setItem(@Nullable RuleItem Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so any other slot id is not a change this binding tracks.
    switch (localFieldId) {
      case 0:
        return onChangeChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
    // ObservableBoolean reports a value change with field id 0; setting 0x1 and returning true
    // makes the library schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RuleItem item = this.item;
    boolean checkedGet = false;
    ObservableBoolean itemChecked = null;
    Rule itemRule = null;
    java.lang.String ruleAd = null;
    boolean emptyRuleRemark = false;
    java.lang.String ruleRemark = null;

    // 0x19 covers a checked change, a new item and a full refresh, and the inner 0x18 test skips
    // re-reading the rule when only checked changed. For example, flags of 0x1 give 0x1 & 0x18 =
    // 0, so only checked is read.
    if ((dirtyFlags & 0x19L) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        if (item != null) {
          // read item.rule
          itemRule = item.rule;
        }
        if (itemRule != null) {
          // read the remark text of item.rule
          ruleRemark = itemRule.getRemarkText();
          // read item.rule.ad
          ruleAd = itemRule.ad;
        }
        // A null item, rule or remark text gives true here.
        emptyRuleRemark = TextUtils.isEmpty(ruleRemark);
      }
      if (item != null) {
        // read item.checked
        itemChecked = item.checked;
      }
      // Re-pointing slot 0 at the current item's flag moves the observer when the item changes; a
      // null item leaves nothing observed and the CheckBox unchecked.
      updateRegistration(0, itemChecked);
      if (itemChecked != null) {
        checkedGet = itemChecked.get();
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Listeners are set only on a full refresh; the handlers are read at click time, so they
      // need no rebinding.
      this.container.setOnClickListener(mCallback3);
      this.itemLayout.setOnLongClickListener(mCallback1);
      this.itemLayout.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      BindingHelper.bindRuleIcon(this.mboundView2, itemRule);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ruleAd);
      BindingHelper.setGone(this.mboundView4, emptyRuleRemark);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ruleRemark);
    }
    // Runs for 0x1, 0x8 and 0x10, so the CheckBox follows both a toggled flag and a newly bound
    // item.
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, checkedGet);
    }
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    OnItemClickListener clickHandler = this.clickHandler;
    RuleItem item = this.item;
    boolean clickHandlerJavaLangObjectNull = false;

    // Both click sources send the same item to the handler; other source ids do nothing.
    if (sourceId == 2) {
      clickHandlerJavaLangObjectNull = (clickHandler) != (null);
      if (clickHandlerJavaLangObjectNull) {
        clickHandler.onItemClick(callbackArg_0, item);
      }
    } else if (sourceId == 3) {
      clickHandlerJavaLangObjectNull = (clickHandler) != (null);
      if (clickHandlerJavaLangObjectNull) {
        clickHandler.onItemClick(callbackArg_0, item);
      }
    }
  }

  @Override
  public final boolean onLongClick(int sourceId, View callbackArg_0) {
    ItemLoader longClickHandler = this.longClickHandler;
    RuleItem item = this.item;
    boolean longClickHandlerJavaLangObjectNull = false;

    // Returning false when there is no handler leaves the long click unconsumed.
    longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
    if (longClickHandlerJavaLangObjectNull) {
      return longClickHandler.onItemLongClick(callbackArg_0, item);
    }
    return false;
  }
}
