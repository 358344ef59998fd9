package com.lorrivex.sunflower.none.ui.wukong;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.none.ui.base.RuleManagerAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import app.adsettings.WrapperRecyclerBinding2;
import app.ui.rules.AdModels.WuKongRuleItem;

/**
 * The WuKong rules (type 10) of one app, the "app" extra: a tap edits a rule in WuKongRuleAct, a tap on its
 * status switches it on or off, a long press deletes it and the menu adds one.
 */
public class WuKongManagerAct extends RuleManagerAct<WuKongRuleItem> {

    public WuKongManagerAct() {
        super(10, R.string.wu_kong_name, WuKongRuleAct.class);
        statusTap = true;
        namesApp = false;
    }

    @Override
    protected WrapperRecyclerView bindList() {
        WrapperRecyclerBinding2 binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_manager);
        binding.setItem(app);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return binding.recyclerView;
    }

    @Override
    protected WuKongRuleItem newItem(AdRuleInfo rule) {
        return new WuKongRuleItem(rule);
    }

    @Override
    protected AdRuleInfo ruleOf(WuKongRuleItem item) {
        return item.model;
    }

    @Override
    protected ObservableBoolean enabledOf(WuKongRuleItem item) {
        return item.enabled;
    }
}
