/*
 * Binds one checkable app row: an AdAppItem's collapsed, enabled, count and checked observables
 * and its model are pushed into an icon, label, value text, arrow, badge, checkbox and a title
 * view. Setters and observable callbacks only set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits in one step and updates just
 * the views whose inputs changed. Clicks on mboundView1, the container and the title, and long
 * clicks on mboundView1, come back through numbered callbacks that hand the current viewModel to
 * the handler fields.
 */
package app.adsettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.adsettings.generated.callback.ClickListener;
import app.adsettings.generated.callback.LongClickListener;
import app.filter.ModelFilter;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import app.ui.rules.AdAppItem;
import bindingutils.BindingHelper;
import com.ixbevan.star.wars.model.AppRule;

/**
 * Implements both callback interfaces so the ClickListener and LongClickListener objects built in
 * the constructor can route each event back here with its source id.
 */
public class CheckableItemBinding2 extends CheckableItemBindingBase implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings locates every view through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView iconView;
    private final TextView labelView;
    private final TextView valueView;
    private final ImageView arrowView;
    private final ImageView badgeView;
    private final CheckBox checkBox;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnLongClickListener mCallback2;

    // dirty flag
    private long mDirtyFlags = -1L;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 10 views, indices 0 to 9, from the inflated root; the private
        // constructor casts each one by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (0 to 3) used by updateRegistration and
        // onFieldChange; bindings[9] becomes titleView and bindings[7] container.
        super(bindingComponent, root, 4
                , (TextView) bindings[9]
                , (LinearLayout) bindings[7]
        );
        // Each view's tag is cleared once mapBindings has used it to find that view.
        titleView.setTag(null);
        container.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        iconView = (ImageView) bindings[2];
        iconView.setTag(null);
        labelView = (TextView) bindings[3];
        labelView.setTag(null);
        valueView = (TextView) bindings[4];
        valueView.setTag(null);
        arrowView = (ImageView) bindings[5];
        arrowView.setTag(null);
        badgeView = (ImageView) bindings[6];
        badgeView.setTag(null);
        checkBox = (CheckBox) bindings[8];
        checkBox.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // Ids 1, 3 and 4 come back to onClick and id 2 to onLongClick as sourceId.
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new LongClickListener(this, 2);
        // Must come after the views and callbacks are assigned, because the first executeBindings
        // attaches these callbacks under the 0x80 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit; the other input bits are 0x1 enabled, 0x2 collapsed,
            // 0x4 count, 0x8 the slot-3 observable, 0x10 longHandler, 0x20 handler, 0x40
            // viewModel. Assigning rather than OR-ing replaces the initial -1 so the first pass
            // sees only 0x80.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 29, 28 and 39, the same ids the setters pass to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (29 == variableId) {
            setLongHandler((ItemLoader) variable);
        } else if (28 == variableId) {
            setHandler((OnItemClickListener) variable);
        } else if (39 == variableId) {
            setViewModel((AdAppItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No mask in executeBindings contains 0x10, so the rebind redraws nothing; the new handler
     * takes effect because onLongClick reads the field at click time.
     */
    public void setLongHandler(ItemLoader LongHandler) {
        this.longHandler = LongHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Like setLongHandler: 0x20 is tested by no executeBindings mask, and onClick reads the field
     * when a click arrives.
     */
    public void setHandler(OnItemClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * 0x40 is part of every executeBindings mask except the listener one, so a new view model
     * re-reads and re-registers all observables and refreshes every bound view.
     */
    public void setViewModel(AdAppItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 enabled, 1
        // collapsed, 2 count, 3 checked; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onCollapsedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onCountChanged((ObservableInt) object, fieldId);
            case 3:
                return onFreezeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole observable, marks bit 0x4; returning true makes
     * ViewDataBinding schedule a rebind.
     */
    private boolean onCountChanged(ObservableInt from, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is registered for viewModel.checked, so bit 0x8 refreshes the checkbox, icon alpha
     * and label and value states.
     */
    private boolean onFreezeChanged(ObservableBoolean from, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reruns the collapsed branch and with it the whole title computation.
     */
    private boolean onCollapsedChanged(ObservableBoolean from, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 falls under mask 0xc3, so a change of enabled also re-reads collapsed and recomputes
     * the title state.
     */
    private boolean onEnabledChanged(ObservableBoolean from, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits in one locked step means a change arriving during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the pass works on one view model even if setViewModel runs
        // meanwhile.
        AdAppItem viewModel = this.viewModel;
        boolean notCollapsed;
        int viewModelCountGet;
        AppRule viewModelModel;
        boolean viewModelModelIsFreeze;
        boolean viewModelCheckedGet;
        int iconAlpha;
        // 0xcf is the union of 0x1, 0x2, 0x4, 0x8, 0x40 and 0x80; when none is set, every value
        // keeps its default and no observable is re-registered.
        if ((dirtyFlags & 0xcfL) != 0) {
            long collapsedDirty = dirtyFlags & 0xc3L;
            if (collapsedDirty != 0) {
                // read viewModel.collapsed
                ObservableBoolean viewModelCollapsed;
                if (viewModel != null) {
                    viewModelCollapsed = viewModel.collapsed;
                } else {
                    viewModelCollapsed = null;
                }
                // Switches slot 1 to this observable, or drops it when null, so its later changes
                // arrive through onFieldChange.
                updateRegistration(1, viewModelCollapsed);
                // A null viewModel or null collapsed counts as not collapsed, making notCollapsed
                // true.
                notCollapsed = !(viewModelCollapsed != null ? viewModelCollapsed.get() : false);
                if (collapsedDirty != 0) {
                    // The derived bits record the branch: 0x2000 not collapsed, 0x1000 collapsed;
                    // only 0x1000 lets the enabled flag be read below.
                    if (notCollapsed) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                notCollapsed = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.count
                ObservableInt viewModelCount;
                if (viewModel != null) {
                    viewModelCount = viewModel.count;
                } else {
                    viewModelCount = null;
                }
                // A null viewModel or count gives a badge count of 0.
                updateRegistration(2, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGet = viewModelCount.get();
                } else {
                    viewModelCountGet = 0;
                }
            } else {
                viewModelCountGet = 0;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                // read viewModel.model
                if (viewModel != null) {
                    viewModelModel = viewModel.model;
                } else {
                    viewModelModel = null;
                }
                // A null model gives false for the arrow state.
                viewModelModelIsFreeze = viewModelModel != null ? viewModelModel.isFreeze : false;
            } else {
                viewModelModelIsFreeze = false;
                viewModelModel = null;
            }
            // 0xc8 covers checked (0x8), a new viewModel and a full refresh.
            long checkedDirty = dirtyFlags & 0xc8L;
            if (checkedDirty != 0) {
                // read viewModel.checked
                ObservableBoolean viewModelChecked;
                if (viewModel != null) {
                    viewModelChecked = viewModel.checked;
                } else {
                    viewModelChecked = null;
                }
                updateRegistration(3, viewModelChecked);
                if (viewModelChecked != null) {
                    viewModelCheckedGet = viewModelChecked.get();
                } else {
                    viewModelCheckedGet = false;
                }
                if (checkedDirty != 0) {
                    // 2048 (0x800) marks the checked branch and 1024 (0x400) the unchecked one.
                    dirtyFlags |= viewModelCheckedGet ? 2048L : 1024L;
                }
                // Checked shows the icon fully opaque at 255; unchecked dims it to 64 of 255.
                iconAlpha = viewModelCheckedGet ? 255 : 64;
            } else {
                viewModelCheckedGet = false;
                iconAlpha = 0;
            }
        } else {
            // Defaults when nothing in 0xcf is dirty; every view update below is then skipped,
            // since each of its masks falls within 0xcf or depends on bits set above.
            viewModelCountGet = 0;
            viewModelCheckedGet = false;
            iconAlpha = 0;
            viewModelModelIsFreeze = false;
            notCollapsed = false;
            viewModelModel = null;
        }
        // the enabled flag is only read while the item is collapsed
        boolean titleShown;
        // 0x1000 is set only on the collapsed path, so enabled is read and registered in slot 0
        // only when the item is collapsed.
        if ((dirtyFlags & 0x1000L) != 0) {
            ObservableBoolean viewModelEnabled;
            if (viewModel != null) {
                viewModelEnabled = viewModel.enabled;
            } else {
                viewModelEnabled = null;
            }
            updateRegistration(0, viewModelEnabled);
            if (viewModelEnabled != null) {
                titleShown = viewModelEnabled.get();
            } else {
                titleShown = false;
            }
        } else {
            titleShown = false;
        }
        // titleShown ends as notCollapsed or, when collapsed, the enabled value; for example
        // collapsed with enabled false leaves it false and sets 0x100.
        long titleShownDirty = dirtyFlags & 0xc3L;
        if (titleShownDirty != 0) {
            if (notCollapsed) {
                titleShown = true;
            }
            if (titleShownDirty != 0) {
                if (titleShown) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            titleShown = false;
        }
        // otherwise fall back to the filter's verdict on the model
        boolean titleEnabled;
        // Reached only when the title is not shown; the model is re-read here because
        // viewModelModel is null when 0xc0 was clean, as after an enabled-only change.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelModel = viewModel.model;
            }
            // With a null viewModel the model passed here is null.
            titleEnabled = ModelFilter.getFilter().isExcludedModel(viewModelModel);
        } else {
            titleEnabled = false;
        }
        // Overall titleEnabled is notCollapsed or enabled or isExcludedModel(model); for example
        // collapsed, enabled false and a model the filter does not exclude gives false.
        long titleDirty = dirtyFlags & 0xc3L;
        if (titleDirty != 0) {
            if (titleShown) {
                titleEnabled = true;
            }
        } else {
            titleEnabled = false;
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x80L) != 0) {
            titleView.setOnClickListener(mCallback4);
            container.setOnClickListener(mCallback3);
            mboundView1.setOnClickListener(mCallback1);
            mboundView1.setOnLongClickListener(mCallback2);
        }
        if (titleDirty != 0) {
            BindingHelper.setTitleEnabled(this.titleView, titleEnabled);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // labelView and valueView receive the same checked state, told apart by the trailing
            // argument 0 or 1.
            this.iconView.setAlpha(iconAlpha);
            BindingHelper.setEnabledState(this.labelView, viewModelCheckedGet, 0);
            BindingHelper.setEnabledState(this.valueView, viewModelCheckedGet, 1);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs only on a new viewModel or a full refresh: model is a plain field, not a
            // registered observable, so changes inside it show only after setViewModel or
            // invalidateAll.
            BindingHelper.setAppIcon(this.iconView, viewModelModel);
            BindingHelper.setItemName(this.labelView, viewModelModel);
            BindingHelper.setValueText(this.valueView, viewModelModel);
            BindingHelper.setArrowExpanded(this.arrowView, viewModelModelIsFreeze);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The badge updates on a count change (0x4), a new viewModel or a full refresh.
            BindingHelper.setBadgeCount(this.badgeView, viewModelCountGet);
        }
    }

    /**
     * sourceId is not checked, since only id 2 is wired to a long click. Returns the handler's
     * result as the consumed flag, or false when no long handler is set.
     */
    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ItemLoader longHandler = this.longHandler;
        AdAppItem viewModel = this.viewModel;

        boolean longHandlerJavaLangObjectNull = (longHandler) != (null);
        if (longHandlerJavaLangObjectNull) {
            return longHandler.onItemLongClick(callbackArg_0, viewModel);
        }

        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1, 3 and 4 (mboundView1, container, titleView) all pass the clicked view and current
        // viewModel to the same handler; with a null handler the click does nothing.
        switch (sourceId) {
            case 1: {
                OnItemClickListener handler = this.handler;
                AdAppItem viewModel = this.viewModel;
                if (handler != null) {
                    handler.onItemClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                OnItemClickListener handler = this.handler;
                AdAppItem viewModel = this.viewModel;
                if (handler != null) {
                    handler.onItemClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                OnItemClickListener handler = this.handler;
                AdAppItem viewModel = this.viewModel;
                if (handler != null) {
                    handler.onItemClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Any other id is ignored.
            default:
                break;
        }
    }
}
