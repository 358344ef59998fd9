package com.lorrivex.sunflower.none.ui.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.AppAdapter;
import app.adsettings.RuleEditBinding3;
import app.common.NumberParser;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.ui.rules.BaJieStepItem;
import me.app.skip.model.ActionStep;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;

/**
 * Edits one BaJie task of an app: its page, note, when it runs (every entry of the page, once a
 * day, once per app start), its options, and its steps (add, edit, delete, reorder).
 */
public class RuleAct extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_SORT = 71;
    private RuleEditBinding3 binding;
    private me.app.skip.model.AppRule app;
    private SkipRule task;
    private final List<BaJieStepItem> items = new ArrayList<>();

    @Override
    public String getAppName() {
        return getString(R.string.ba_jie_task_rule);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        app = (me.app.skip.model.AppRule) getIntent().getSerializableExtra("app");
        task = (SkipRule) getIntent().getSerializableExtra("rule");
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.show(this, R.string.package_is_empty);
            finish();
            return;
        }
        if (task == null) task = new SkipRule();
        if (task.steps == null) task.steps = new ArrayList<>();
        task.pkg = app.packageName;
        binding = DataBindingUtil.setContentView(this, R.layout.act_ba_jie_task_rule);
        binding.setRule(app);
        binding.setTask(task);
        binding.modeGroup.check(task.dt == 2 ? R.id.rb_once_of_day : task.dt == 1 ? R.id.rb_once_of_app : R.id.rb_once_of_act);
        binding.checkQuickClick.setChecked((task.rnd & 1) != 0);
        binding.checkRandom.setChecked((task.rnd & 2) != 0);
        binding.checkSingle.setChecked((task.rnd & 4) != 0);
        for (View v : new View[]{binding.addRuleButton, binding.sortRuleButton, binding.saveButton, binding.helpIconClick,
                binding.helpIconOnceApp, binding.helpIconQuickClick, binding.helpIconRandom, binding.helpIconSingle}) {
            v.setOnClickListener(this);
        }
        AppAdapter<BaJieStepItem> adapter = new AppAdapter<>(items);
        adapter.setOnItemClickListener((view, item) -> editStep(item.model));
        adapter.setItemLoader((view, item) -> deleteStep(item.model));
        binding.ruleList.setAdapter(adapter);
        showSteps();
    }

    private void showSteps() {
        items.clear();
        for (ActionStep step : task.steps) items.add(new BaJieStepItem(step, items.size() + 1, true));
        binding.ruleList.getAdapter().notifyDataSetChanged();
    }

    private boolean deleteStep(ActionStep step) {
        new AlertDialog.Builder(this).setMessage(R.string.ba_jie_step_delete)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    task.steps.remove(step);
                    showSteps();
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
        return true;
    }

    /** A step finds its node by text or view id and clicks it, or taps a point, or goes back. */
    void editStep(ActionStep current) {
        ActionStep step = current != null ? current : new ActionStep();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = getResources().getDimensionPixelOffset(R.dimen.padding_16);
        form.setPadding(pad, pad, pad, pad);
        RadioGroup kind = new RadioGroup(this);
        int[] kinds = {R.string.ba_jie_step_text, R.string.ba_jie_step_view_id, R.string.ba_jie_step_point, R.string.ba_jie_step_back};
        for (int i = 0; i < kinds.length; i++) {
            RadioButton b = new RadioButton(this);
            b.setId(i + 1);
            b.setText(kinds[i]);
            kind.addView(b);
        }
        kind.check(step.isBack() ? 4 : step.isClickPoint() ? 3 : step.isFindViewId() ? 2 : 1);
        EditText value = new EditText(this);
        value.setText(step.isFindViewId() ? step.vId : step.t);
        EditText x = new EditText(this);
        EditText y = new EditText(this);
        x.setInputType(InputType.TYPE_CLASS_NUMBER);
        y.setInputType(InputType.TYPE_CLASS_NUMBER);
        x.setHint("x");
        y.setHint("y");
        if (step.isClickPoint()) {
            x.setText(String.valueOf(step.x));
            y.setText(String.valueOf(step.y));
        }
        form.addView(kind);
        form.addView(value);
        form.addView(x);
        form.addView(y);
        new AlertDialog.Builder(this).setTitle(R.string.ba_jie_step_edit).setView(form)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    int k = kind.getCheckedRadioButtonId();
                    step.ct = k == 1 ? 1 : k == 2 ? 2 : 0;
                    step.at = k == 3 ? 3 : k == 4 ? 255 : 8;
                    step.t = k == 1 ? value.getText().toString().trim() : null;
                    step.vId = k == 2 ? value.getText().toString().trim() : null;
                    step.x = k == 3 ? NumberParser.parseInt(x.getText().toString(), -1) : 0;
                    step.y = k == 3 ? NumberParser.parseInt(y.getText().toString(), -1) : 0;
                    if (current == null) task.steps.add(step);
                    showSteps();
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_rule) {
            editStep(null);
        } else if (id == R.id.btn_sort_rule) {
            startActivityForResult(new Intent(this, StepsAct.class)
                    .putExtra("action_steps_key", new ArrayList<>(task.steps)), REQUEST_SORT);
        } else if (id == R.id.btn_save) {
            save();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.app_skip_help).setMessage(helpOf(id))
                    .setPositiveButton(R.string.btn_ok, null).show();
        }
    }

    private int helpOf(int id) {
        if (id == R.id.iv_once_of_app_help) return R.string.ba_jie_task_once_app_help;
        if (id == R.id.iv_quick_click_help) return R.string.ba_jie_task_quick_help;
        if (id == R.id.iv_random_help) return R.string.ba_jie_task_random_help;
        if (id == R.id.iv_single_help) return R.string.ba_jie_task_single_help;
        return R.string.ba_jie_task_click_help;
    }

    private void save() {
        if (TextUtils.isEmpty(task.act)) {
            ToastUtils.show(this, R.string.ad_act_is_empty);
            return;
        }
        if (task.steps.isEmpty()) {
            ToastUtils.show(this, R.string.ad_skip_is_empty);
            return;
        }
        int mode = binding.modeGroup.getCheckedRadioButtonId();
        task.dt = mode == R.id.rb_once_of_day ? 2 : mode == R.id.rb_once_of_app ? 1 : 0;
        task.rnd = (binding.checkQuickClick.isChecked() ? 1 : 0) | (binding.checkRandom.isChecked() ? 2 : 0)
                | (binding.checkSingle.isChecked() ? 4 : 0);
        saveTask(app, task);
        AS.loadRules(AS.getInstance());
        setResult(RESULT_OK, new Intent().putExtra("rule", task));
        finish();
    }

    /** Stores the task of the app, in place of its page's earlier one. */
    static void saveTask(me.app.skip.model.AppRule app, SkipRule task) {
        TaskAppRule row = new TaskAppRule();
        row.packageName = app.packageName;
        row.appName = app.appName;
        row.homeAct = app.homeAct;
        row.ruleType = 1111;
        row.isEnable = app.isEnable;
        row.rules = new ArrayList<>(Collections.singletonList(task));
        AppRuleDao.upsertSkipRules(Collections.singletonList(row));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SORT && resultCode == RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ActionStep> steps = (ArrayList<ActionStep>) data.getSerializableExtra("action_steps_key");
            if (steps != null) {
                task.steps = steps;
                showSteps();
            }
        }
    }
}
