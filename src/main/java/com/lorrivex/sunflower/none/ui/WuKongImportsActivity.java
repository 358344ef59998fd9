/*
 * Lets the user choose which shared rules from the launching intent to import. Each incoming rule
 * is wrapped in a list item, and its icon, plus its name when the rule has none, comes from the
 * installed app when that app is found. The same item objects are held in allRules and in
 * displayedRules, the list the adapter draws. Typing or a search key narrows displayedRules by
 * name or package, while item clicks and select-all change the enabled state of the shared items.
 * Save collects the enabled rules from allRules, imports them, flags a restart as pending and
 * closes the screen.
 */
package com.lorrivex.sunflower.none.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u2be_2;

import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

import items.ShareAppItem;

import adapters.AppAdapter;
import ItemListeners.OnItemClickListener;

import app.common.ToastUtils;

public class WuKongImportsActivity extends BaseActivity implements OnItemClickListener<ShareAppItem>, CompoundButton.OnCheckedChangeListener {
    /**
     * The adapter is built on displayedRules itself, so filterRules changes that list in place and
     * notifies instead of replacing it.
     */
    AppAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Both lists hold the same item objects, so a toggle made in a filtered view is also seen
     * through allRules at save time.
     */
    List<ShareAppItem> displayedRules = new ArrayList<>();
    List<ShareAppItem> allRules = new ArrayList<>();
    EditText searchInput;

    @Override
    public String getAppName() {
        return getString(R.string.app_rules_import);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_wu_kong_imports);

        List<RuleShareInfo> wuKongRules = null;
        if (getIntent() != null) {
            try {
                // Any exception while reading the extra leaves the list null, which is treated
                // like an empty list: no rows are shown.
                wuKongRules = (List<RuleShareInfo>) getIntent().getSerializableExtra("wu_kong_rules_list");
            } catch (Exception ignored) {

            }
        }

        if (wuKongRules != null && wuKongRules.size() > 0) {
            final PackageManager pm = getPackageManager();

            for (RuleShareInfo app : wuKongRules) {
               ShareAppItem shareAppItem = new ShareAppItem(app, true);
               // The rule's package name is looked up; if no installed app is found, the item
               // keeps no icon and the name it came with.
               ApplicationInfo applicationInfo = AppPackageUtils.findApplicationInfo(this, app.p);
               if (applicationInfo != null){
                   shareAppItem.app.icon = AppPackageUtils.getAppIcon(pm, applicationInfo);
                   // Only an empty name is replaced, so a name carried in the rule takes
                   // precedence over the installed label.
                   if (TextUtils.isEmpty(shareAppItem.app.n)){
                       shareAppItem.app.n = AppPackageUtils.getAppLabel(pm, applicationInfo);
                   }
               }
               displayedRules.add(shareAppItem);
               allRules.add(shareAppItem);
            }
        }

        final CheckBox allSelect = findViewById(R.id.rb_all_select);
        allSelect.setOnCheckedChangeListener(this);

        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        recyclerView = findViewById(R.id.rv_apps);
        recyclerView.ˉ(new u2be_2(this, 1));
        adapter = new AppAdapter(displayedRules);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 过滤规则列表
     * @param keyword 关键词
     */
    private void filterRules(String keyword) {
        // Cleared first so each call rebuilds the visible list from allRules, keeping the original
        // order.
        displayedRules.clear();

        if (TextUtils.isEmpty(keyword)) {
            // 显示所有规则
            displayedRules.addAll(allRules);
        } else {
            // 过滤包含关键词的规则
            String lowerKeyword = keyword.toLowerCase();
            for (ShareAppItem item : allRules) {
                // 检查应用名称是否包含关键词
                if (!TextUtils.isEmpty(item.app.n) &&
                    item.app.n.toLowerCase().contains(lowerKeyword)) {
                    displayedRules.add(item);
                }
                // 检查包名是否包含关键词
                else if (!TextUtils.isEmpty(item.app.p) &&
                        item.app.p.toLowerCase().contains(lowerKeyword)) {
                    displayedRules.add(item);
                }
            }
        }

        // 通知适配器数据已更改
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, ShareAppItem shareAppItem) {
        // The rule's flag and the observable flag are flipped together so that they stay equal;
        // save reads the observable one.
        shareAppItem.app.isEnable = !shareAppItem.app.isEnable;
        shareAppItem.enabled.set(shareAppItem.app.isEnable);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only visible rows change: with a filter showing 2 of 10 rules, checking select-all
        // enables those 2, and the hidden 8 keep their state.
        if (isChecked) {
            for (ShareAppItem item : displayedRules) {
                item.app.isEnable = true;
                item.enabled.set(true);
            }
        } else {
            for (ShareAppItem item : displayedRules) {
                item.app.isEnable = false;
                item.enabled.set(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_imports, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.app_rules_save) {
            // 获取当前选中的规则列表
            List<RuleShareInfo> selectedRules = new ArrayList<>();
            // Every selected rule is collected, also those hidden by the filter.
            for (ShareAppItem shareAppItem : allRules) {
                if (shareAppItem.enabled.get()) {
                    selectedRules.add(shareAppItem.app);
                }
            }

            // With nothing enabled the screen stays open and shows the empty-import message.
            if (selectedRules.size() > 0) {
                // 导入选中的规则
                RuleSyncHelper.importWuKongRules(selectedRules);
                AppConfig.setRestartPending(true);
                finish();
            } else {
                ToastUtils.showRes(this, R.string.ad_import_is_empty);
            }
            // Returns true so the save item is consumed without going to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * EditText搜索文本变化监听
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            // Trimming only changes text that has content: "  ab " filters by "ab", and "   "
            // trims to an empty keyword, which shows all rules.
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.trim();
            }
            filterRules(keyword);
        }
    };

    /**
     * EditText键盘动作监听
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL is the action sent for an Enter key, so Enter and the search key both
            // filter; returning true consumes the action, and any other action returns false so
            // default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = v.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                filterRules(keyword);
                return true;
            }
            return false;
        }
    };
}
