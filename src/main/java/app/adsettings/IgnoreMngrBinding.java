/*
 * Declares the views and two bindable variables for a layout with a checkbox, a save button, an
 * icon, a title and a description. It also holds a scrolling container, a rule container, an
 * empty-state container and a RecyclerView. The variables are an ObservableBoolean loading flag
 * and a rule. The constructor stores the views it is handed in public final fields. No setters are
 * declared here, so the variables are reached through the protected fields or a subclass.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.app.skip.model.AppRule;

public abstract class IgnoreMngrBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox enableCheckBox;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * An ObservableBoolean lets the flag change through set() without replacing the object, so a
   * binding that observes it can react to the change.
   */
  @Bindable
  protected ObservableBoolean mLoading;

  /**
   * This is me.app.skip.model.AppRule, a different class from the com.ixbevan.star.wars AppRule the
   * other bindings here use.
   */
  @Bindable
  protected AppRule mRule;

  protected IgnoreMngrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox enableCheckBox, NestedScrollView scrollView, Button saveButton,
      LinearLayout ruleLayout, ImageView iconImage, LinearLayout emptyLayout,
      RecyclerView recyclerView, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableCheckBox = enableCheckBox;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.ruleLayout = ruleLayout;
    this.iconImage = iconImage;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.descText = descText;
  }
}
