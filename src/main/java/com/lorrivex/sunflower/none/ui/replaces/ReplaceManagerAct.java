package com.lorrivex.sunflower.none.ui.replaces;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.none.ui.base.RuleManagerAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import app.adsettings.NoteListBinding;
import app.ui.rules.ReplaceRuleItem;

/**
 * One app's replace rules (type 20), the "app" extra: a tap edits a rule in ReplaceRuleAct, a long
 * press deletes it or switches it on or off, the menu adds one.
 */
public class ReplaceManagerAct extends RuleManagerAct<ReplaceRuleItem> {

    public ReplaceManagerAct() {
        super(20, R.string.wu_kong_replace_name, ReplaceRuleAct.class);
    }

    @Override
    protected WrapperRecyclerView bindList() {
        NoteListBinding binding = DataBindingUtil.setContentView(this, R.layout.act_replace_manager);
        binding.setNote(app);
        return binding.deviceList;
    }

    @Override
    protected ReplaceRuleItem newItem(AdRuleInfo rule) {
        return new ReplaceRuleItem(rule);
    }

    @Override
    protected AdRuleInfo ruleOf(ReplaceRuleItem item) {
        return item.model;
    }

    @Override
    protected ObservableBoolean enabledOf(ReplaceRuleItem item) {
        return null;
    }
}
