/*
 * Binds a TaskInfo two ways to two text inputs. executeBindings copies task.act and task.remark
 * into actInput and remarkInput, and two InverseBindingListeners copy typed text back into the
 * same fields. Bit 0x2 marks a new task from setTask and bit 0x4 a full refresh; the listeners are
 * attached only on a full refresh. No observable is registered, so onFieldChange never marks
 * anything, and changes made to the task's fields elsewhere reach the views only after setTask or
 * invalidateAll.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.wars.R;

@SuppressWarnings("all")
public class RuleEditBinding3 extends RuleBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Lookup-only views are mapped by id to slots 3 to 19. Slots 0 to 2 hold the root and the two
    // inputs bound to the task.
    sViewsWithIds.put(R.id.sv_root_view, 3);
    sViewsWithIds.put(R.id.rb_click, 4);
    sViewsWithIds.put(R.id.rb_once_of_act, 5);
    sViewsWithIds.put(R.id.iv_click_normal_help, 6);
    sViewsWithIds.put(R.id.rb_once_of_day, 7);
    sViewsWithIds.put(R.id.rb_once_of_app, 8);
    sViewsWithIds.put(R.id.iv_once_of_app_help, 9);
    sViewsWithIds.put(R.id.rb_quick_click, 10);
    sViewsWithIds.put(R.id.iv_quick_click_help, 11);
    sViewsWithIds.put(R.id.rb_random, 12);
    sViewsWithIds.put(R.id.iv_random_help, 13);
    sViewsWithIds.put(R.id.rb_single, 14);
    sViewsWithIds.put(R.id.iv_single_help, 15);
    sViewsWithIds.put(R.id.btn_sort_rule, 16);
    sViewsWithIds.put(R.id.btn_add_rule, 17);
    sViewsWithIds.put(R.id.recycler_view, 18);
    sViewsWithIds.put(R.id.btn_save, 19);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final com.google.android.material.textfield.TextInputEditText remarkInput;

  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener actWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of task.act
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(actInput);
      me.app.skip.model.TaskInfo task = RuleEditBinding3.this.task;
      // task != null
      boolean taskJavaLangObjectNull = false;



      taskJavaLangObjectNull = (task) != (null);
      if (taskJavaLangObjectNull) {


        task.act = callbackArg_0;
      }
    }
  };
  /**
   * Follows the same pattern for remarkInput and task.remark.
   */
  private androidx.databinding.InverseBindingListener remarkWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of task.remark
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(remarkInput);
      me.app.skip.model.TaskInfo task = RuleEditBinding3.this.task;
      // task != null
      boolean taskJavaLangObjectNull = false;



      taskJavaLangObjectNull = (task) != (null);
      if (taskJavaLangObjectNull) {


        task.remark = callbackArg_0;
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = -1L;

  public RuleEditBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the bindings array length, one past the highest slot, 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private RuleEditBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable slots, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.actInput.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.remarkInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.remarkInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 goes to setRule and id 34 to setTask; any other id returns false.
    if (2 == variableId) {
      setRule((me.app.skip.model.AppRule) variable);
    }
    else if (34 == variableId) {
      setTask((me.app.skip.model.TaskInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRule(@Nullable me.app.skip.model.AppRule rule) {
    // Only stores the rule. No dirty bit is set, so no rebind follows.
    this.rule = rule;
  }

  @Override
  public void setTask(@Nullable me.app.skip.model.TaskInfo task) {
    this.task = task;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    me.app.skip.model.TaskInfo task = this.task;

    java.lang.String taskAct = null;
    java.lang.String taskRemark = null;

    // Mask 0x6 is 0x2 | 0x4. For example, setTask(t) with t.act "a" and t.remark null sets 0x2, so
    // actInput shows "a" and remarkInput gets null text. A null task writes null into both.
    if ((dirtyFlags & 0x6L) != 0) {

      if (task != null) {
        // read task.act
        taskAct = task.act;
        // read task.remark
        taskRemark = task.remark;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.actInput, taskAct);
      TextViewBindingAdapter.setText(this.remarkInput, taskRemark);
    }
    // This block runs after the setText calls above, so on the first pass filling the inputs does
    // not fire the watchers and write back into the task.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.actInput, null, null, null, actWatcher);
      TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkWatcher);
    }
  }
}
