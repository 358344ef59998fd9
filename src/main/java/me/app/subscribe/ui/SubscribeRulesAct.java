package me.app.subscribe.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapters.AppAdapter;
import app.accessibility.ImportConfig;
import app.accessibility.PackageRules;
import app.accessibility.ReplaceRules;
import app.adsettings.SubscribeBinding;
import app.common.DateUtils2;
import app.common.DownloadItem;
import app.common.PrefsHelper;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.ui.rules.SubscribeInfoItem;
import clip.HookFormatter;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.UpdateInfo;
import me.app.skip.utils.MyDownloadUtils;
import subscribe.SubscribeSource;
import task.BackgroundTask;

/**
 * The rule subscriptions: sources kept in the setting "sp_subscribe_sources". A row opens the source's apps and
 * rules; its button downloads the source and applies the kinds of rules chosen in a dialog; a long press removes
 * it. A source is a manifest (UpdateInfo JSON) or a rule archive (.zip); one given in the "url_to_save_key" extra
 * is added and applied at once.
 */
public class SubscribeRulesAct extends BaseActivity implements OnItemClickListener<SubscribeInfoItem>, ItemLoader<SubscribeInfoItem> {
    private static final String KEY = "sp_subscribe_sources";
    private final List<DownloadItem> sources = new ArrayList<>();
    private final List<SubscribeInfoItem> rows = new ArrayList<>();
    private AppAdapter<SubscribeInfoItem> adapter;

    @Override
    public String getAppName() {
        return getString(R.string.app_subscribe_title);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        SubscribeBinding binding = DataBindingUtil.setContentView(this, R.layout.act_subscribe);
        List<DownloadItem> saved = HookFormatter.fromJson(PrefsHelper.getString(KEY, "[]"), new TypeToken<List<DownloadItem>>() {
        }.getType());
        if (saved != null) {
            sources.addAll(saved);
        }
        adapter = new AppAdapter<>(rows);
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.addSubscribeText.setOnClickListener(v -> {
            EditText input = new EditText(this);
            new AlertDialog.Builder(this).setTitle(R.string.app_subscribe_add).setView(input)
                    .setPositiveButton(R.string.btn_ok, (d, w) -> addSource(input.getText().toString().trim()))
                    .setNegativeButton(R.string.btn_cancel, null).show();
        });
        showSources();
        String url = getIntent().getStringExtra("url_to_save_key");
        if (url != null && !url.isEmpty()) {
            download(addSource(url));
        }
    }

    private DownloadItem addSource(String url) {
        for (DownloadItem item : sources) {
            if (item.url.equals(url)) {
                return item;
            }
        }
        DownloadItem item = new DownloadItem();
        item.url = url;
        item.name = url.substring(url.lastIndexOf('/') + 1);
        sources.add(item);
        saveSources();
        return item;
    }

    private void saveSources() {
        PrefsHelper.putString(KEY, HookFormatter.toJson(sources));
        showSources();
    }

    private void showSources() {
        rows.clear();
        for (DownloadItem item : sources) {
            SubscribeSource source = new SubscribeSource();
            source.name = item.name;
            source.url = item.url;
            source.updateTime = item.updateTime == 0 ? "" : DateUtils2.format2(new java.util.Date(item.updateTime));
            rows.add(new SubscribeInfoItem(source));
        }
        adapter.refresh();
    }

    private DownloadItem find(SubscribeInfoItem row) {
        return sources.get(rows.indexOf(row));
    }

    @Override
    public void onItemClick(View view, SubscribeInfoItem row) {
        if (view instanceof Button) {
            download(find(row));
        } else {
            FrgWithAct.startWithUrl(this, 10000, row.source.url);
        }
    }

    @Override
    public boolean onItemLongClick(View view, SubscribeInfoItem row) {
        sources.remove(find(row));
        saveSources();
        return true;
    }

    /** Downloads the source and offers its rules of the installed apps. */
    private void download(DownloadItem item) {
        Context context = this;
        new BackgroundTask<ImportConfig>() {
            @Override
            protected void onStart() {
                showLoading();
            }

            @Override
            protected ImportConfig doInBackground() throws Exception {
                String zipUrl = item.url;
                String zipMd5 = null;
                if (!zipUrl.endsWith(".zip")) {
                    UpdateInfo info = MyDownloadUtils.fetchJsonResponse(item.url);
                    if (info == null || info.fullUpdate == null) {
                        throw new Exception(getString(R.string.app_subscribe_fail));
                    }
                    zipUrl = info.fullUpdate.zipUrl;
                    zipMd5 = info.fullUpdate.zipMd5;
                }
                File zip = new File(getFilesDir(), "subscribe.zip");
                String error = MyDownloadUtils.downloadFile(zipUrl, zip);
                if (!error.isEmpty()) {
                    throw new Exception(error);
                }
                if (zipMd5 != null) {
                    SubscribeListFragment.checkMd5(zipMd5, zip);
                }
                Set<String> pkgs = new HashSet<>();
                for (ApplicationInfo app : AppPackageUtils.getInstalledApplications(context)) {
                    pkgs.add(app.packageName);
                }
                return MyRulesParser.buildImportConfig(context, md5(zip), pkgs, zip);
            }

            @Override
            protected void onSuccess(ImportConfig config) {
                item.updateTime = System.currentTimeMillis();
                saveSources();
                showApplyDialog(config);
            }

            @Override
            public void onError(Exception error) {
                ToastUtils.showText(context, error.getMessage());
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }.execute();
    }

    /** The dialog with one box per kind of rules; kinds the source lacks are off. */
    private void showApplyDialog(ImportConfig config) {
        String[] kinds = getResources().getStringArray(R.array.subscribe_kinds);
        List<?>[] sections = sections(config);
        LinearLayout boxes = new LinearLayout(this);
        boxes.setOrientation(LinearLayout.VERTICAL);
        CheckBox[] box = new CheckBox[12];
        for (int i = 0; i < 12; i++) {
            box[i] = new CheckBox(this);
            box[i].setText(kinds[i]);
            boolean has = sections[i] != null && !sections[i].isEmpty();
            box[i].setChecked(has);
            box[i].setEnabled(has);
            boxes.addView(box[i]);
        }
        WhitelistRules handler = new WhitelistRules(box[0], box[1], box[2], box[3], config, box[4], box[5], box[6], box[7], box[8], box[9], box[10], box[11], this, this::showSources);
        new AlertDialog.Builder(this).setTitle(R.string.app_subscribe_apply).setView(boxes)
                .setPositiveButton(R.string.btn_ok, handler).setNegativeButton(R.string.btn_cancel, handler).show();
    }

    /** The sections in the order of the boxes: BaJie tasks, files, WuKong rules, view, URL, replace, component blocks. */
    private static List<?>[] sections(ImportConfig config) {
        return new List<?>[]{config.rules, config.dirs, config.wuKongRules, config.wuKongBlockViews, config.wuKongBlockUrls,
                config.wuKongReplaces, config.wuKongBlockComponents, config.autoSkip, config.sysHosts, config.shaHosts, null, null};
    }

    /** The dialog's buttons: OK saves the checked kinds of rules of the config, then the callback runs. */
    static void applyRules(CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, ImportConfig ruleConfig,
                           CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox checkBox9,
                           CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, Context context, ActionCallback callback,
                           DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        CheckBox[] box = {checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7};
        int[] types = {1111, 19, 10, 14, 11, 20, 15};
        List<?>[] sections = sections(ruleConfig);
        int count = 0;
        for (int i = 0; i < box.length; i++) {
            if (box[i].isChecked() && sections[i] != null) {
                count += save(sections[i], types[i]);
            }
        }
        ToastUtils.showText(context, context.getString(R.string.app_subscribe_applied, count));
        callback.perform();
    }

    /** Saves one kind of rules as the app rule lists' "save all" does; returns the number of rules. */
    static int save(List<?> section, int ruleType) {
        int count = 0;
        List<TaskAppRule> tasks = new ArrayList<>();
        List<AppRule> apps = new ArrayList<>();
        for (Object item : section) {
            if (item instanceof PackageRules && ((PackageRules) item).hasRules()) {
                PackageRules rules = (PackageRules) item;
                TaskAppRule app = new TaskAppRule();
                app.packageName = rules.p;
                app.ruleType = ruleType;
                app.rules = rules.rules;
                tasks.add(app);
                count += rules.ruleCount();
            } else if (item instanceof ReplaceRules && ((ReplaceRules) item).hasRules()) {
                ReplaceRules rules = (ReplaceRules) item;
                AppRule app = new AppRule();
                app.packageName = rules.pkg;
                app.homeAct = rules.h;
                app.ruleType = ruleType;
                app.wkRules = rules.rules;
                apps.add(app);
                count += rules.ruleCount();
            }
        }
        if (ruleType == 1111) {
            AppRuleDao.saveSkipRulesWithHosts(tasks);
        } else if (ruleType == 19) {
            AppRuleDao.upsertSkipRules(tasks);
        } else {
            AppRuleDao.saveWkRules(apps);
            for (AppRule app : apps) {
                AA.getInstance().pushProfile(app.packageName);
            }
        }
        return count;
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            digest.update(in.readAllBytes());
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
