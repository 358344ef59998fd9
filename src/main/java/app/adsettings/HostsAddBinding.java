/*
 * Base binding for a form with two buttons, two FixedTextInputEditText fields and a container,
 * plus a HostInfo and an int mode as bindable values. Subclasses supply the views through the
 * constructor and implement the two setters that store those values.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.view.FixedTextInputEditText;

@SuppressWarnings("all")
public abstract class HostsAddBinding extends ViewDataBinding {

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FixedTextInputEditText titleInput;

  @NonNull
  public final FixedTextInputEditText contentInput;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected HostInfo mXpConfig;

  /**
   * This is a plain int, so it cannot be null and stays 0 until setMode is called.
   */
  @Bindable
  protected int mMode;

  protected HostsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, FixedTextInputEditText titleInput,
      FixedTextInputEditText contentInput, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.container = container;
  }

  public abstract void setXpConfig(@Nullable HostInfo xpConfig);

  public abstract void setMode(int mode);
}
