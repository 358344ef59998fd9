package com.lorrivex.sunflower.none.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.model.PackageCount;
import com.lorrivex.sunflower.assistant.utils.CountComparators;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.AppAdapter;
import ItemListeners.OnItemClickListener;
import app.db.AppRuleDao;
import items.StatisticItem;
import record.RecordStore;
import binding.LoadState;
import text.StringUtils;

public class StatisticsActivity extends BaseActivity implements OnItemClickListener<StatisticItem>, View.OnClickListener {
    /**
     * 统计总次数
     */
    int totalCount;
    /**
     * 排序图标：升序，降序
     */
    ImageView ascIcon, descIcon;
    AppAdapter adapter;
    /**
     * UI按钮：（搜索）文本框
     */
    TextView summaryText, totalText, titleText;
    EditText searchInput;

    List<StatisticItem> displayedItems = new ArrayList<>(); // 展示的条目
    List<StatisticItem> allItems = new ArrayList<>(); // 全部条目
    /**
     * 排序模式：默认降序
     */
    int sortMode = 1;
    String adTypeKey = "";

    private void updateTitles() {
        if (StringUtils.isAdType("AD_SHA", adTypeKey)) {
            searchInput.setHint(R.string.dns_search_info);
            summaryText.setText(R.string.sha_proxy_statistic_all);
            titleText.setText(R.string.static_dns_name);
        } else {
            searchInput.setHint(R.string.search_info);
            summaryText.setText(R.string.ba_jie_statistic_all);
            titleText.setText(R.string.static_app_name);
        }
    }

    /**
     * 异步加载APP列表
     */
    private void loadApps() {
        new AsyncTask<Boolean, Integer, List<StatisticItem>>() {

            @Override
            protected void onPreExecute() {
                showDelayedProgressDialog(LoadState.LOADING);
            }

            @Override
            protected List<StatisticItem> doInBackground(Boolean... params) {
                List<StatisticItem> list = new ArrayList<>();
                totalCount = 0; // 总数置零

                if (StringUtils.isAdType("AD_SHA", adTypeKey)) {
                    for (PackageCount count : AppRuleDao.loadEventStats40()) {
                        count.appName = count.packageName;
                        StatisticItem item = new StatisticItem(count);
                        list.add(item);
                        totalCount += count.count;
                    }
                } else {
                    for (PackageCount count : AppRuleDao.loadEventStats()) {
                        StatisticItem item = new StatisticItem(count);
                        list.add(item);
                        totalCount += count.count;
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<StatisticItem> result) {
                allItems.clear(); // 清空条目列表
                allItems.addAll(result);
                displayedItems.clear();
                displayedItems.addAll(result);
                sortApps(sortMode);
                updateTotalText();
                dismissProgressDialog();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 按APP名称或APP包名过滤列表
     *
     * @param text APP名称或APP包名
     */
    private void filterApps(String text) {
        displayedItems.clear();
        if (TextUtils.isEmpty(text)) {
            displayedItems.addAll(allItems);
        } else {
            String str = text.toLowerCase();
            for (StatisticItem item : allItems) {
                if (!TextUtils.isEmpty(item.app.appName) && item.app.appName.toLowerCase().contains(str)) {
                    displayedItems.add(item);
                } else if (!TextUtils.isEmpty(item.app.packageName) && item.app.packageName.toLowerCase().contains(str)) {
                    displayedItems.add(item);
                }
            }
        }
        sortApps(sortMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 排序：默认降序，点击“排序”按钮后切换
     *
     * @param sortMode 排序模式，降序1，升序0
     */
    private void sortApps(int sortMode) {
        switch (sortMode) {
            case 0:
                ascIcon.setSelected(true);
                descIcon.setSelected(false);
                Collections.sort(displayedItems, CountComparators.getComparator(sortMode));
                adapter.notifyDataSetChanged();
                break;
            case 1:
                ascIcon.setSelected(false);
                descIcon.setSelected(true);
                Collections.sort(displayedItems, CountComparators.getComparator(sortMode));
                adapter.notifyDataSetChanged();
                break;
            default:
                ascIcon.setSelected(false);
                descIcon.setSelected(false);
                break;
        }
    }

    /**
     * 更新总次数文本
     */
    private void updateTotalText() {
        totalText.setText("" + totalCount);
    }

    /**
     * 监听：“按拦截次数排序”按钮点击事件
     *
     * @param v 点击的按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
                sortMode++;
                sortMode %= 2; // sortMode的值：0,1，降序：1，升序：0
                sortApps(sortMode);
                break;
        }
    }

    /**
     * 创建选项菜单
     * @param menu 菜单列表
     * @return 是否创建成功
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_statistics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            new AlertDialog.Builder(this).ˉ(R.string.statistics_data_clear).ˑ(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RecordStore.clear();
                    dialog.dismiss();
                    loadApps();
                }
            }).ˋ(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).ʻ().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAppName() {
        return getString(R.string.nav_item_statistic);
    }

    /**
     * UI界面初始化
     * @param savedInstanceState 界面状态保存数据包
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        adTypeKey = getExtra(String.class, "ad_statistics_key");
        setContentView(R.layout.act_statistic);
        /**
         * 初始化UI组件
         */
        searchInput = (EditText) findViewById(R.id.search_input);
        summaryText = (TextView) findViewById(R.id.tv_summary);
        totalText = (TextView) findViewById(R.id.tv_total);
        titleText = findViewById(R.id.tv_title);
        ascIcon = (ImageView) findViewById(R.id.iv_asc);
        descIcon = (ImageView) findViewById(R.id.iv_desc);
        /**
         * “搜索”框监听文本变化
         */
        searchInput.addTextChangedListener(searchWatcher);
        /**
         * 输入法的按钮监听
         */
        searchInput.setOnEditorActionListener(editorActionListener);
        /**
         * “排序”按钮，点击监听
         */
        findViewById(R.id.tv_sort).setOnClickListener(this);
        /**
         * 统计列表
         */
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_apps);
        recyclerView.ˉ(new androidx.recyclerview.widget.u2be_2(this, 1));
        adapter = new AppAdapter(displayedItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        updateTitles();
        loadApps();
    }

    /**
     * 创建搜索框监听对象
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
            String str = s.toString();
            if (!TextUtils.isEmpty(str)) str = str.trim();
            filterApps(str);
        }
    };

    /**
     * 文本中的回车键被点击
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        /**
         * 确定输入法上的按键，点击则做出相应的操作
         * @param v 编辑框
         * @param actionId 操作ID
         * @param event 按键事件
         * @return 确定是否按下键盘上的回车键
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String text = v.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    text = text.trim();
                }
                filterApps(text);
                handled = true;
            }
            return handled;
        }
    };

    @Override
    public void onItemClick(View view, StatisticItem item) {

    }
}
