package com.lorrivex.sunflower.none.ui.blockview;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.none.ui.base.RuleManagerAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import app.adsettings.NoteDetailBindingImpl;
import app.ui.rules.BlockViewRuleItem;

/**
 * One app's view-blocking rules (type 14), the "app" extra: a tap edits a rule in BlockViewRuleAct, a
 * tap on its switch turns it on or off, a long press deletes it, the menu adds one.
 */
public class BlockViewMngAct extends RuleManagerAct<BlockViewRuleItem> {

    public BlockViewMngAct() {
        super(14, R.string.wu_kong_view_block_name, BlockViewRuleAct.class);
        statusTap = true;
    }

    @Override
    protected WrapperRecyclerView bindList() {
        NoteDetailBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.act_block_view_manager);
        binding.setNote(app);
        return binding.recyclerView;
    }

    @Override
    protected BlockViewRuleItem newItem(AdRuleInfo rule) {
        BlockViewRuleItem item = new BlockViewRuleItem(rule);
        item.hookEnabled = true;
        return item;
    }

    @Override
    protected AdRuleInfo ruleOf(BlockViewRuleItem item) {
        return item.model;
    }

    @Override
    protected ObservableBoolean enabledOf(BlockViewRuleItem item) {
        return item.enabled;
    }
}
