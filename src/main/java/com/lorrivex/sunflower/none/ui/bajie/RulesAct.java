package com.lorrivex.sunflower.none.ui.bajie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.core.main.entity.AppInfo;
import com.app.core.main.entity.RuleInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.bjdir.DirRuleAct;
import com.lorrivex.sunflower.none.ui.blockview.BlockViewRuleAct;
import com.lorrivex.sunflower.none.ui.ifw.IFWRuleAct;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceAppActivity;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceRuleAct;
import com.lorrivex.sunflower.none.ui.urls.UrlAppActivity;
import com.lorrivex.sunflower.none.ui.urls.UrlRuleAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;

import java.util.Collections;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import clip.HookFormatter;
import config.ConfigRefresher;

/**
 * The rules of one type (extra a_type_k), app by app: a rule is switched on or off by its box, edited by a tap
 * on it (in the editor of its type) and deleted by a long press; the menu adds an app and its first rule.
 */
public class RulesAct extends BaseActivity {
    private int ruleType;
    private LinearLayout list;

    public static void start(Activity activity, int ruleType) {
        activity.startActivity(new Intent(activity, RulesAct.class).putExtra("a_type_k", ruleType));
    }

    /** The editor of one rule of a type, or null where the type has none. */
    static Class<?> editorOf(int ruleType) {
        switch (ruleType) {
            case 1:
                return BaJieRuleAct.class;
            case 4:
                return ProxyRuleAct.class;
            case 10:
                return WuKongRuleAct.class;
            case 11:
                return UrlRuleAct.class;
            case 14:
                return BlockViewRuleAct.class;
            case 15:
                return IFWRuleAct.class;
            case 19:
                return DirRuleAct.class;
            case 20:
                return ReplaceRuleAct.class;
            default:
                return null;
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        ruleType = getIntent().getIntExtra("a_type_k", 10);
        ScrollView scrollView = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    @Override
    public String getAppName() {
        switch (ruleType) {
            case 10:
                return getString(R.string.wu_kong_name);
            case 14:
                return getString(R.string.wu_kong_view_block_name);
            case 15:
                return getString(R.string.ifw_name);
            case 20:
                return getString(R.string.wu_kong_replace_name);
            default:
                return getString(R.string.app_name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRules();
    }

    void loadRules() {
        list.removeAllViews();
        for (AppRule app : AppRuleDao.loadAppRulesOrdered(ruleType)) {
            TextView title = new TextView(this);
            title.setText(TextUtils.isEmpty(app.appName) ? app.packageName : app.appName + " (" + app.packageName + ")");
            title.setPadding(24, 24, 24, 8);
            list.addView(title);
            for (AdRuleInfo rule : app.rules) {
                list.addView(ruleRow(app, rule));
            }
        }
    }

    private LinearLayout ruleRow(AppRule app, AdRuleInfo rule) {
        LinearLayout row = new LinearLayout(this);
        CheckBox enabled = new CheckBox(this);
        enabled.setChecked(rule.isEnable);
        enabled.setOnCheckedChangeListener((view, on) -> {
            RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, ruleType, on);
            AA.getInstance().pushProfile(rule.pkg);
            ConfigRefresher.refresh();
        });
        TextView text = new TextView(this);
        text.setText(TextUtils.isEmpty(rule.getDisplayRemark()) ? rule.ad : rule.ad + "\n" + rule.getDisplayRemark());
        text.setOnClickListener(view -> edit(app, rule));
        text.setOnLongClickListener(view -> {
            new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                    .setPositiveButton(R.string.btn_ok, (DialogInterface dialog, int which) -> {
                        rule.waiting = true;
                        RuleTableDao.removeRules(Collections.singletonList(rule));
                        AA.getInstance().pushProfile(rule.pkg);
                        ConfigRefresher.refresh();
                        loadRules();
                    })
                    .setNegativeButton(R.string.btn_cancel, null).show();
            return true;
        });
        row.addView(enabled);
        row.addView(text);
        return row;
    }

    private void edit(AppRule app, AdRuleInfo rule) {
        Class<?> editor = editorOf(ruleType);
        if (editor == ProxyRuleAct.class) {
            // the proxy editor reads the app and rule as AppInfo and RuleInfo
            app = new AppInfo(app, ruleType);
            rule = HookFormatter.fromJson(HookFormatter.toJson(rule), RuleInfo.class);
        }
        if (editor != null) {
            startActivityForResult(new Intent(this, editor).putExtra("app", app).putExtra("rule", rule), 70);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_hook, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_rules_add) {
            Class<?> picker = ruleType == 11 ? UrlAppActivity.class : ruleType == 20 ? ReplaceAppActivity.class : AppsActivity.class;
            startActivityForResult(new Intent(this, picker).putExtra("app_rule_type", ruleType), 67);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A picked app: its first rule is written in the type's editor; the app is listed when the type has none, and a BaJie app (1) also before its editor. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 67 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Object picked = data.getSerializableExtra("app");
        AppRule app;
        if (picked instanceof AppRule) {
            app = (AppRule) picked;
        } else if (picked instanceof AppItem) {
            AppItem item = (AppItem) picked;
            app = new AppRule();
            app.appName = item.appName;
            app.packageName = item.packageName;
            app.homeAct = item.homeAct;
        } else {
            return;
        }
        app.ruleType = ruleType;
        Class<?> editor = editorOf(ruleType);
        if (editor == null || ruleType == 1) {
            AppRuleDao.upsertAppRule(app);
            ConfigRefresher.refresh();
        }
        if (editor != null) {
            edit(app, null);
        }
    }
}
