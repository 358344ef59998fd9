/*
 * Binds an activation-code row. An ActivationState becomes five text values, and clicks from three
 * views go to one OnItemClickListener. Setters store a value, set a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under the instance lock and updates only
 * the views whose inputs changed. Bit 0x1 tracks actions, 0x2 the state, and 0x4 the one-time
 * listener wiring set by invalidateAll. Each of the three click sources passes the clicked view
 * and the current state to that same listener.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import activation.ActivationCode;
import app.adsettings.generated.callback.ClickListener;
import activation.ActivationState;
import ItemListeners.OnItemClickListener;

public class ActivationCodeBinding extends AbstractButtonBinding implements ClickListener.ClickCallback {
  /**
   * Null here and in sViewsWithIds, so mapBindings gets no included-layout table and no table of
   * views found only by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;

  /**
   * Receives the device-info text, a fixed prefix followed by content.deviceInfo.
   */
  private final TextView titleView2;

  /**
   * Receives a fixed prefix followed by content.deviceId.
   */
  private final TextView valueView;

  /**
   * Receives a fixed prefix followed by content.createdTime.
   */
  private final TextView timeView;

  // listeners
  private final View.OnClickListener copyClickListener;

  /**
   * Attached to actionButton and reports source id 3 to onClick.
   */
  private final View.OnClickListener deviceClickListener;

  /**
   * Attached to rootLayout and reports source id 1 to onClick.
   */
  private final View.OnClickListener nameClickListener;

  // Dirty flags
  private long mDirtyFlags = -1;

  public ActivationCodeBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 7 views into an array indexed 0 to 6, which the private constructor
    // unpacks by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are registered, which matches onFieldChange
    // always returning false. Indexes 6, 2 and 1 go to the superclass for the button and two text
    // views used below.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Each mapped view's tag is reset to null; setRootTag then stores this binding on the root
    // view.
    this.actionButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView2 = (TextView) bindings[3];
    this.titleView2.setTag(null);
    this.valueView = (TextView) bindings[4];
    this.valueView.setTag(null);
    this.timeView = (TextView) bindings[5];
    this.timeView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    copyClickListener = new ClickListener(this, 2);
    deviceClickListener = new ClickListener(this, 3);
    nameClickListener = new ClickListener(this, 1);
    // Forces a first full bind, including the listener wiring guarded by bit 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the initial -1. Because 0x6 includes 0x4, this bit
        // alone also refreshes all five texts.
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including bits from a setter whose rebind has not run
        // yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Unknown ids return false so the caller knows this binding lacks that variable. A value of
      // the wrong type throws ClassCastException at the cast.
      if (28 == variableId) {
        setActions((OnItemClickListener) variable);
      }
      else if (39 == variableId) {
        setState((ActivationState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * onClick reads this.actions at click time, so a new listener takes effect even before the
   * rebind runs.
   */
  public void setActions(OnItemClickListener Actions) {
    this.actions = Actions;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  /**
   * Stores the state in the inherited item field, which executeBindings and onClick both read.
   */
  public void setState(ActivationState State) {
    this.item = State;
    synchronized(this) {
        mDirtyFlags |= 0x2;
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
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setter running during the bind sets fresh bits
    // for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemContentDeviceId = null;
    String itemLiveModelDoneTimeString0TimeInCenter = null;
    String itemTitleInCenterString0 = null;
    String itemContentDeviceInfo = null;
    String itemContentDeviceIdString0 = null;
    ActivationCode itemContent = null;
    ActivationState item = this.item;
    boolean itemLiveModel = false;
    String itemContentActiveCode = null;
    String itemLiveModelDoneTime = null;
    String itemContentDeviceInfoString0Device = null;




    // Mask 0x6 means the state changed (0x2) or a full invalidation happened (0x4). For example, a
    // call to setActions alone leaves flags at 0x1, which matches neither 0x6 nor 0x4, so no view
    // is touched.
    if ((dirtyFlags & 0x6L) != 0) {



        // A null state leaves liveModel false and content null, so the non-live title is chosen
        // and the content texts fall back below.
        if (item != null) {
          // read item.liveModel
          itemLiveModel = item.liveModel;
          // read item.content
          itemContent = item.content;
        }
        // Records the chosen liveModel branch as 0x10 (true) or 0x8 (false) in the local copy
        // only; mDirtyFlags is not changed.
        if((dirtyFlags & 0x6L) != 0) {
          if(itemLiveModel) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
        // read item.liveModel ? "\u672c\u673a\u6fc0\u6d3b\u7801(\u70b9\u51fb\u590d\u5236)" : "\u6fc0\u6d3b\u7801(\u70b9\u51fb\u590d\u5236)"
        itemTitleInCenterString0 = itemLiveModel ? "\u672c\u673a\u6fc0\u6d3b\u7801(\u70b9\u51fb\u590d\u5236)"
            : "\u6fc0\u6d3b\u7801(\u70b9\u51fb\u590d\u5236)";
        if (itemContent != null) {
          // read item.content.activeCode
          itemContentActiveCode = itemContent.activeCode;
          // read item.content.createdTime
          itemLiveModelDoneTime = itemContent.createdTime;
          // read item.content.deviceId
          itemContentDeviceId = itemContent.deviceId;
          // read item.content.deviceInfo
          itemContentDeviceInfo = itemContent.deviceInfo;
        }


        // read "\u65f6\u95f4: " + item.content.createdTime
        itemLiveModelDoneTimeString0TimeInCenter = "\u65f6\u95f4: " + itemLiveModelDoneTime;
        // read "\u90ae\u7bb1: " + item.content.deviceId
        itemContentDeviceIdString0 = "\u90ae\u7bb1: " + itemContentDeviceId;
        // read "\u8bbe\u5907: " + item.content.deviceInfo
        itemContentDeviceInfoString0Device = "\u8bbe\u5907: " + itemContentDeviceInfo;
    }
    // Only a full invalidation rewires the listeners, since they are fixed objects built in the
    // constructor.
    if ((dirtyFlags & 0x4L) != 0) {

      this.actionButton.setOnClickListener(deviceClickListener);
      this.rootLayout.setOnClickListener(nameClickListener);
      // titleView reports source id 2.
      this.titleView.setOnClickListener(copyClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.titleView2, itemContentDeviceInfoString0Device);
      TextViewBindingAdapter.setText(this.valueView, itemContentDeviceIdString0);
      TextViewBindingAdapter.setText(this.timeView, itemLiveModelDoneTimeString0TimeInCenter);
      // activeCode goes straight to titleView and is null when content is missing.
      TextViewBindingAdapter.setText(this.titleView, itemContentActiveCode);
      TextViewBindingAdapter.setText(this.subtitleView, itemTitleInCenterString0);
    }
  }
  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    // state
    ActivationState state;
    // actions
    OnItemClickListener actions;
    // actions != null
    boolean actionsJavaLangObjectNull;
    // An id outside 1 to 3 does nothing.
    switch(sourceId) {
      case 2: {


        // actions
        actions = this.actions;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // state
        state = this.item;



        // With no listener set, the click does nothing.
        if (actionsJavaLangObjectNull) {


          actions.onItemClick(callbackArg0, state);
        }
        break;
      }
      case 3: {


        // actions
        actions = this.actions;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // state
        state = this.item;



        if (actionsJavaLangObjectNull) {


          actions.onItemClick(callbackArg0, state);
        }
        break;
      }
      case 1: {


        // actions
        actions = this.actions;
        // actions != null
        actionsJavaLangObjectNull = (actions) != (null);
        // state
        state = this.item;



        if (actionsJavaLangObjectNull) {


          actions.onItemClick(callbackArg0, state);
        }
        break;
      }
    }
  }
}
