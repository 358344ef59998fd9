/*
 * Binds an ad rule list row from a ReplaceRuleItem: info, key, remark and update-time text views,
 * plus an action button whose visibility follows the item's selected flag. Setters mark dirty bits
 * (0x1 click listener, 0x2 long-click listener, 0x4 item, 0x8 full rebind) and request a rebind.
 * executeBindings refreshes the model-driven views when 0x4 or 0x8 is set, and wires the handlers
 * only on 0x8. Row clicks, button clicks and row long clicks each pass the current item to
 * whichever listener is set at that moment.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.ReplaceRuleItem;

import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.Date;

public class AdItemBinding extends ButtonBaseBinding implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  private final View.OnLongClickListener mCallback1;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView infoView;

  @NonNull
  private final TextView adKeyView;

  @NonNull
  private final TextView statusView;

  @NonNull
  private final TextView dateView;

  // values
  private long dirtyFlags = -1L;

  public AdItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings returns six views: index 0 is the root layout, 1 to 4 are the text views, and 5
    // is the button handed to the base class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AdItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        );
    this.actionButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.infoView = (TextView) bindings[1];
    this.infoView.setTag(null);
    this.adKeyView = (TextView) bindings[2];
    this.adKeyView.setTag(null);
    this.statusView = (TextView) bindings[3];
    this.statusView.setTag(null);
    this.dateView = (TextView) bindings[4];
    this.dateView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback3 = new ClickListener(this, 3);
    // Sources 2 and 3 are the row click and the button click; source 1 is the row's long click.
    this.mCallback1 = new LongClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ReplaceRuleItem statistics = this.statistics;
    boolean statisticsSelected = false;
    Date statisticsModelUpdateTime = null;
    java.lang.String statisticsModelDisplayRemark = null;
    AdRuleInfo statisticsModel = null;
    java.lang.String statisticsModelAdKey = null;
    boolean RemarkJavaLangStringEmpty = false;
    // 0xc means a new item (0x4) or a full rebind (0x8). If the item or its model is null, every
    // value stays null or false, and TextUtils.isEmpty(null) is true, so setVisible gets false for
    // both the button and the status view and the texts are bound with null.
    if ((dirtyFlags & 0xcL) != 0) {

      if (statistics != null) {
        // read statistics.selected
        statisticsSelected = statistics.selected;
        // read statistics.model
        statisticsModel = statistics.model;
      }

      if (statisticsModel != null) {
        // read statistics.model.updateTime
        statisticsModelUpdateTime = statisticsModel.updateTime;
        // read statistics.model.getDisplayRemark()
        statisticsModelDisplayRemark = statisticsModel.getDisplayRemark();
        // read statistics.model.adKey
        statisticsModelAdKey = statisticsModel.adKey;
      }

      // read TextUtils.isEmpty(statistics.model.getDisplayRemark())
      RemarkJavaLangStringEmpty = TextUtils.isEmpty(statisticsModelDisplayRemark);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      bindingutils.BindingHelper.setVisible(this.actionButton, statisticsSelected);
      bindingutils.BindingHelper.setAdInfo(this.infoView,
          statisticsModel);
      TextViewBindingAdapter.setText(this.adKeyView,
          statisticsModelAdKey);
      // The remark is read once and used both for the status text and for its visibility check, so
      // the two cannot disagree.
      bindingutils.BindingHelper.setVisible(this.statusView,
          !RemarkJavaLangStringEmpty);
      TextViewBindingAdapter.setText(this.statusView,
          statisticsModelDisplayRemark);
      bindingutils.BindingHelper.setUpdateTime(this.dateView,
          statisticsModelUpdateTime);
    }
    // Handlers read the listeners and the item when an event happens, so listener changes (0x1,
    // 0x2) need no binding pass of their own.
    if ((dirtyFlags & 0x8L) != 0) {

      this.actionButton.setOnClickListener(this.mCallback3);
      this.rootLayout.setOnLongClickListener(this.mCallback1);
      this.rootLayout.setOnClickListener(this.mCallback2);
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
      // 0x8 alone makes every block in executeBindings run, including the handler wiring.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    // 28, 29 and 39 select the click listener, the long-click listener and the item; any other id
    // returns false.
    boolean variableSet = true;
    if (28 == variableId) {
      setItemListener((OnItemClickListener) variable);
    } else if (29 == variableId) {
      setItemLongListener((ItemLoader) variable);
    } else if (39 == variableId) {
      setAdModel((ReplaceRuleItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {
    final ItemLoader longActions = this.longActions;
    final ReplaceRuleItem statistics = this.statistics;
    boolean result = false;
    // longActions != null
    boolean longActionsJavaLangObjectNull = false;
    if ((longActions) != (null)) {
      longActionsJavaLangObjectNull = true;
    }
    // Without a long-click listener the result stays false, so the long press is reported as not
    // consumed.
    if (longActionsJavaLangObjectNull) {
      result = longActions.onItemLongClick(callbackArg_0, statistics);
    }
    return result;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Row (2) and button (3) clicks reach the same listener with the same item; the listener can
    // tell them apart only by the view it receives.
    switch(sourceId) {
      case 2: {
        final OnItemClickListener actions = this.actions;
        final ReplaceRuleItem statistics = this.statistics;
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        if ((actions) != (null)) {
          actionsJavaLangObjectNull = true;
        }
        if (actionsJavaLangObjectNull) {
          actions.onItemClick(callbackArg_0, statistics);
        }
        break;
      }
      case 3: {
        final OnItemClickListener actions = this.actions;
        final ReplaceRuleItem statistics = this.statistics;
        // actions != null
        boolean actionsJavaLangObjectNull = false;
        if ((actions) != (null)) {
          actionsJavaLangObjectNull = true;
        }
        if (actionsJavaLangObjectNull) {
          actions.onItemClick(callbackArg_0, statistics);
        }
        break;
      }
    }
  }

  public void setItemListener(@Nullable final OnItemClickListener Actions) {
    this.actions = Actions;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setItemLongListener(@Nullable final ItemLoader LongActions) {
    this.longActions = LongActions;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  /**
   * Only the 0x4 bit set here drives view updates; the bits set by the two listener setters are
   * never tested on their own in executeBindings.
   */
  public void setAdModel(@Nullable final ReplaceRuleItem Statistics) {
    this.statistics = Statistics;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
}
