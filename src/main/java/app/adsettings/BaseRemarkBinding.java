/*
 * Base for a row binding over an AdModels.WuKongRuleItem. It keeps the root LinearLayout handed in
 * by the subclass and three @Bindable variables: click handler, long-click handler and view model.
 * The subclass writes them in its setters and reads them when it binds views or dispatches clicks.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.rules.AdModels;

public abstract class BaseRemarkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;
  @Bindable
  protected ItemListeners.OnItemClickListener clickHandler;
  @Bindable
  protected ItemListeners.ItemLoader longClickHandler;
  @Bindable
  protected AdModels.WuKongRuleItem viewModel;

  protected BaseRemarkBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
                              LinearLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }

}
