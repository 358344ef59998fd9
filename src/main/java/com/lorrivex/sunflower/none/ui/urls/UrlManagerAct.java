package com.lorrivex.sunflower.none.ui.urls;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.RuleManagerAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import app.adsettings.WrapperListBinding;
import app.ui.rules.UrlRuleItem;

/**
 * One app's blocked URLs (rules of type 11): a tap edits a rule in UrlRuleAct, a long press deletes
 * it or switches it on or off, the menu adds one.
 */
public class UrlManagerAct extends RuleManagerAct<UrlRuleItem> {

    public UrlManagerAct() {
        super(11, R.string.app_rule_type_wk_block_urls, UrlRuleAct.class);
    }

    @Override
    protected WrapperRecyclerView bindList() {
        WrapperListBinding binding = DataBindingUtil.setContentView(this, R.layout.act_urls_manager);
        binding.setModel(app);
        return binding.recyclerView;
    }

    @Override
    protected UrlRuleItem newItem(AdRuleInfo rule) {
        return new UrlRuleItem(rule);
    }

    @Override
    protected AdRuleInfo ruleOf(UrlRuleItem item) {
        return item.model;
    }

    @Override
    protected ObservableBoolean enabledOf(UrlRuleItem item) {
        return item.enabled;
    }

    @Override
    protected void tellEngine() {
        AA.getInstance().refreshUrlRules(app.packageName);
    }
}
