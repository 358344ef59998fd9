/*
 * Abstract data-binding holder for a layout with a rules list, a root linear layout and a
 * completion text, exposed as final fields that a concrete subclass fills.
 */
package app.adsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HideViewListBinding extends ViewDataBinding {
  public final RecyclerView rulesList;
  public final LinearLayout rootLayout;
  public final TextView completeText;
  /**
   * Subclasses pass views they have already located, and each field is assigned once here.
   */
  protected HideViewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rulesList, LinearLayout rootLayout, TextView completeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rulesList = rulesList;
    this.rootLayout = rootLayout;
    this.completeText = completeText;
  }
}
