/*
 * Binds one CloudRuleItem to a row layout. Each setter stores the item or a handler, marks a dirty
 * bit and requests a rebind, and executeBindings later pushes the rule's icon, ad text and remark
 * into the views. The dirty bits are 0x1 for the click handler, 0x2 for the long-click handler,
 * 0x4 for the item and 0x8 for a full refresh, which also attaches the view listeners. Clicks on
 * the container or button, and long clicks on the container, come back through onClick and
 * onLongClick. Those read the handler and item at that moment, so changing a handler needs no
 * rebind.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingutils.BindingHelper;
import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import com.ixbevan.star.wars.model.Rule;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import rules.CloudRuleItem;

public class ButtonLayoutBindingImpl extends ButtonLayoutBinding implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {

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
  private final LinearLayout container;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;
  // listeners
  private final View.OnLongClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  // bits of the bindings that still have to be executed
  private long mDirtyFlags = -1L;

  public ButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects five views into an array, and the private constructor relies on its
    // slot order: index 0 is the container, 1 to 3 are the text views and 4 is the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[4]
    );
    this.button.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.mboundView2 = (TextView) bindings[1];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[2];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[3];
    this.mboundView4.setTag(null);
    // Stores this binding on the root view so the library can find the binding again from that
    // view.
    setRootTag(root);
    // listeners
    mCallback1 = new LongClickListener(this, 1);
    // Listener ids come back as sourceId: 1 is the long click above, 2 is this container click and
    // 3 is the button click.
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    // Replaces the initial all-bits-set flags with 0x8, so the first executeBindings does the full
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    // Unknown ids return false so the caller can tell this layout has no such variable; a value of
    // the wrong type throws ClassCastException.
    if (28 == variableId) {
      setClickHandler((OnItemClickListener) variable);
    } else if (29 == variableId) {
      setLongClickHandler((ItemLoader) variable);
    } else if (39 == variableId) {
      setItem((CloudRuleItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(@Nullable OnItemClickListener clickHandler) {
    this.clickHandler = clickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setLongClickHandler(@Nullable ItemLoader longClickHandler) {
    this.longClickHandler = longClickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  public void setItem(@Nullable CloudRuleItem Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are read and cleared under the lock so a setter running between the two steps is not
    // lost; its bit lands after the reset and schedules another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CloudRuleItem item = this.item;
    Rule itemRule = null;
    java.lang.String ruleAd = null;
    boolean emptyRuleRemark = false;
    java.lang.String ruleRemark = null;

    // 0xc is the item bit (0x4) plus the full refresh (0x8). A setItem call gives 0x4 & 0xc = 0x4,
    // so the texts rebind, while 0x4 & 0x8 = 0 leaves the listeners alone.
    if ((dirtyFlags & 0xcL) != 0) {
      if (item != null) {
        // read item.rule
        itemRule = item.rule;
      }
      if (itemRule != null) {
        // read item.rule.remark
        ruleRemark = itemRule.remark;
        // read item.rule.ad
        ruleAd = itemRule.ad;
      }
      // read TextUtils.isEmpty(item.rule.remark)
      emptyRuleRemark = TextUtils.isEmpty(ruleRemark);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.button.setOnClickListener(mCallback3);
      this.container.setOnLongClickListener(mCallback1);
      this.container.setOnClickListener(mCallback2);
    }
    // With a null item or rule, ruleRemark stays null, TextUtils.isEmpty(null) is true, and
    // setGone receives true.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingHelper.bindRuleIcon(this.mboundView2, itemRule);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ruleAd);
      BindingHelper.setGone(this.mboundView4, emptyRuleRemark);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ruleRemark);
    }
  }

  // callback impls
  @Override
  public final boolean onLongClick(int sourceId, View callbackArg_0) {
    ItemLoader longClickHandler = this.longClickHandler;
    CloudRuleItem item = this.item;
    boolean longClickHandlerJavaLangObjectNull = false;

    // With no handler the long click returns false, so the event is reported as not consumed.
    longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
    if (longClickHandlerJavaLangObjectNull) {
      return longClickHandler.onItemLongClick(callbackArg_0, item);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    OnItemClickListener clickHandler = this.clickHandler;
    CloudRuleItem item = this.item;
    boolean clickHandlerJavaLangObjectNull = false;

    // Sources 2 and 3 call the same handler, and the receiver tells the container from the button
    // only by the view it is given; any other source id does nothing.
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
}
