/*
 * Binds a row to an AdModels.WuKongCloudRuleItem, using a button and handler fields inherited from
 * its base class. Each setter records a dirty bit and requests a rebind. executeBindings then
 * shows the rule's adKey on the ad line when isReplaceAd() is true and its ad otherwise, fills the
 * title and remark, and wires the listeners on a full invalidation. Clicks on the container or the
 * button, and long clicks on the container, go to the inherited handlers with the current view
 * model. Nothing is observed, so changes inside the model only appear after setViewModel or
 * invalidateAll.
 */
package app.adsettings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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
import app.ui.rules.AdModels;
import com.ixbevan.star.wars.model.AdRuleInfo;

public class RemarkItemBinding extends ButtonItemBindingBase implements
    ClickListener.ClickCallback,
    LongClickListener.LongClickCallback {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewIds;
  static {
    includes = null;
    viewIds = null;
  }
  @NonNull
  private final LinearLayout layoutContainer;
  @NonNull
  private final TextView textAd;
  @NonNull
  private final TextView textRemark;
  @NonNull
  private final TextView textTitle;
  @Nullable
  private final OnClickListener mCallback2;
  @Nullable
  private final OnClickListener mCallback3;
  @Nullable
  private final OnLongClickListener mCallback1;
  /**
   * Bits: 0x1 click handler, 0x2 long-click handler, 0x4 view model, 0x8 full invalidation. 0x10
   * and 0x20 are only ever set on the local copy inside executeBindings. The field starts at -1
   * until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public RemarkItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots: 0 is the container, 1 to 3 are the text views and 4 is the button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes,
        viewIds));
  }

  private RemarkItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A localFieldCount of 0 means no observable is registered, so onFieldChange never has
    // anything to handle.
    super(bindingComponent, root, 0, (Button) bindings[4]);
    this.button.setTag(null);
    this.layoutContainer = (LinearLayout) bindings[0];
    this.layoutContainer.setTag(null);
    this.textTitle = (TextView) bindings[1];
    this.textTitle.setTag(null);
    this.textAd = (TextView) bindings[2];
    this.textAd.setTag(null);
    this.textRemark = (TextView) bindings[3];
    this.textRemark.setTag(null);
    this.setRootTag(root);
    // listeners
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback3 = new ClickListener(this, 3);
    // Ids are 2 for the container click, 3 for the button click and 1 for the container long
    // click; onClick handles 2 and 3 the same way.
    this.mCallback1 = new LongClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    final AdModels.WuKongCloudRuleItem viewModel = this.viewModel;
    boolean isHasReplace = false;
    String adOrReplace = null;
    String remark = null;
    boolean isRemarkEmpty = false;
    AdRuleInfo variableInfo = null;
    // 0xc means a new model or a full invalidation; handler bits alone skip all of this.
    if ((dirtyFlags & 0xcL) != 0) {
      if (viewModel != null) {
        variableInfo = viewModel.model;
      }
      if (variableInfo != null) {
        remark = variableInfo.remark;
        isHasReplace = variableInfo.isReplaceAd();
      }
      // Picks one source for the ad line. When isReplaceAd() is true, 0x20 is added and adKey is
      // read; when it is false, 0x10 is added and ad is read. A null model counts as false.
      if ((dirtyFlags & 0xcL) != 0) {
        // 0x20: show the replacement key, 0x10: show the ad itself
        dirtyFlags |= isHasReplace ? 0x20L : 0x10L;
      }
      // True for a null or empty remark, including when there is no model.
      isRemarkEmpty = TextUtils.isEmpty(remark);
    }

    String replaceText = null;
    // Both reads also need a non-null model; with none, adOrReplace ends up null.
    if ((dirtyFlags & 0x20L) != 0 && variableInfo != null) {
      replaceText = variableInfo.adKey;
    }
    String ad = null;
    if ((dirtyFlags & 0x10L) != 0 && variableInfo != null) {
      ad = variableInfo.ad;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // isHasReplace chooses between the two values, only one of which was filled.
      adOrReplace = isHasReplace ? replaceText : ad;
    }

    // Listeners are attached only on a full invalidation, which the constructor triggers; they
    // read the handler fields at click time.
    if ((dirtyFlags & 0x8L) != 0) {
      this.button.setOnClickListener(this.mCallback3);
      this.layoutContainer.setOnLongClickListener(this.mCallback1);
      this.layoutContainer.setOnClickListener(this.mCallback2);
    }

    if ((dirtyFlags & 0xcL) != 0) {
      // The title goes through bindTitle with the whole AdRuleInfo, and the remark view gets both
      // its empty flag and its text.
      bindingutils.BindingHelper.bindTitle(this.textTitle, variableInfo);
      TextViewBindingAdapter.setText(this.textAd, adOrReplace);
      bindingutils.BindingHelper.setFlag(this.textRemark, isRemarkEmpty);
      TextViewBindingAdapter.setText(this.textRemark, remark);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Replaces the pending bits with 0x8, which lies in both the 0xc and 0x8 masks, so
        // everything is rebound.
        this.mDirtyFlags = 0x8L;
    }
    this.requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Uses the same ids as the setters' notifyPropertyChanged calls; any other id returns false.
    if (28 == variableId) {
      this.setListener((ItemListeners.OnItemClickListener) variable);
    } else if (29 == variableId) {
      this.setLongClickHandler((ItemListeners.ItemLoader) variable);
    } else if (39 == variableId) {
      this.setViewModel((AdModels.WuKongCloudRuleItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onLongClick(final int callbackId, final View view) {
    // Returns false without a long handler; otherwise returns the handler's result for the
    // current, possibly null, view model.
    final boolean hasHandler = this.longHandler != null;
    final AdModels.WuKongCloudRuleItem viewModel = this.viewModel;
    if (hasHandler) {
      return this.longHandler.onItemLongClick(view, viewModel);
    }
    return false;
  }

  @Override
  public final void onClick(final int callbackId, final View view) {
    // There is no default branch, so ids other than 2 and 3 do nothing.
    switch(callbackId) {
      case 2: {
        final ItemListeners.OnItemClickListener handler = this.handler;
        final AdModels.WuKongCloudRuleItem viewModel = this.viewModel;
        final boolean hasHandler = handler != null;
        if (hasHandler) {
          handler.onItemClick(view, viewModel);
        }
        break;
      }
      case 3: {
        final ItemListeners.OnItemClickListener handler = this.handler;
        final AdModels.WuKongCloudRuleItem viewModel = this.viewModel;
        final boolean hasHandler = handler != null;
        if (hasHandler) {
          handler.onItemClick(view, viewModel);
        }
        break;
      }
    }
  }

  /**
   * Sets 0x1, which rebinds no view, because clicks read the handler field when they happen.
   */
  public void setListener(@Nullable final ItemListeners.OnItemClickListener handler) {
    this.handler = handler;
    synchronized (this) {
        this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setLongClickHandler(@Nullable final ItemListeners.ItemLoader longHandler) {
    this.longHandler = longHandler;
    synchronized (this) {
        this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  /**
   * Sets 0x4, which falls in the 0xc mask and so refreshes the title, ad and remark texts.
   */
  public void setViewModel(@Nullable final AdModels.WuKongCloudRuleItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
        this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
}
