/*
 * Shows one app's rules of type 19, lets the user toggle them and applies them by deleting or
 * recreating the file or folder path each rule holds. initLayout builds appConfig from the
 * launching intent, binds the header views, sets up the list and then either opens the app picker
 * (add mode) or loads the stored rules. loadRules reads rules for appConfig's package and type on
 * a background thread and refills the adapter, which enableRules, disableRules, sharing and
 * long-click delete all read from. Editing goes through DirRuleAct with request code 70, and an OK
 * result there reloads the list. Rules can also be imported from shared text on the clipboard and
 * exported as shared text.
 */
package com.lorrivex.sunflower.none.ui.bjdir;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import ItemListeners.OnItemClickListener;
import ItemListeners.ItemLoader;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import bindingutils.BindingHelper;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import app.common.ToastUtils;
import adapter.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import recycler.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import listeners.LinearScrollListener;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.R;
import app.ui.rules.ReplaceRuleItem;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import clip.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own click, list, item-click and long-click listener, so one instance handles
 * header buttons, menu items and row taps.
 */
public class DirManagerAct extends BaseActivity implements View.OnClickListener, RecyclerViewListener, OnItemClickListener<ReplaceRuleItem>, ItemLoader<ReplaceRuleItem> {

    /**
     * The rule being shown; created in initLayout if no intent supplies one, so later code reads
     * its fields without a null check.
     */
    private AppRule appConfig;
    /**
     * Set from the app_add extra; while true no other extras are read and cancelling the app
     * picker closes the activity.
     */
    private boolean isAddMode = false;
    /**
     * The rule passed with the app, or the single rule of an import; forwarded to DirRuleAct.
     */
    private AdRuleInfo ruleConfig;
    /**
     * Updated to match isEnable after each toggle from the view with id h3.
     */
    private ObservableBoolean isEnabledObservable = new ObservableBoolean();

    private CheckBox enableCheckBox;
    private CheckBox replaceCheckBox;
    private ImageView appIcon;
    private TextView emptyView2;
    private TextView appNameView;
    private TextView ruleTextView;
    private NestedScrollView scrollView;
    /**
     * Kept from the share_info extra, whose n, p and rules fields seed appConfig.
     */
    private RuleShareInfo shareInfo;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Add mode skips the share_info, app and rule extras entirely.
            this.isAddMode = intent.getBooleanExtra("app_add", false);
            if (!this.isAddMode) {
                this.shareInfo = (RuleShareInfo) intent.getSerializableExtra("share_info");
                if (this.shareInfo != null) {
                    // Shared rules get a new AppRule with type 19 and enabled, copying n into
                    // appName, p into packageName and the rules list.
                    this.appConfig = new AppRule();
                    this.appConfig.ruleType = 19;
                    this.appConfig.appName = this.shareInfo.n;
                    this.appConfig.packageName = this.shareInfo.p;
                    this.appConfig.isEnable = true;
                    this.appConfig.rules = this.shareInfo.rules;
                } else {
                    this.appConfig = (AppRule) intent.getSerializableExtra("app");
                    this.ruleConfig = (AdRuleInfo) intent.getSerializableExtra("rule");
                }
            }
        }

        // Covers a null intent, add mode and a missing app extra, so appConfig is never null after
        // this point.
        if (this.appConfig == null) {
            this.appConfig = new AppRule();
            this.appConfig.ruleType = 19;
            this.appConfig.isEnable = true;
        }

        setContentView(R.layout.ah);

        this.scrollView = findViewById(R.id.bn);
        this.enableCheckBox = findViewById(R.id.bh);
        this.replaceCheckBox = findViewById(R.id.l5);
        this.appIcon = findViewById(R.id.hw);
        this.appNameView = findViewById(R.id.qb);
        this.ruleTextView = findViewById(R.id.qa);
        this.emptyView2 = findViewById(R.id.qc);
        // Fills the name from the package before refreshViews so the header shows it.
        if (TextUtils.isEmpty(this.appConfig.appName)) {
            this.appConfig.appName = AppUtils.getAppName(this.appConfig.getPackageName());
        }
        refreshViews();
        findViewById(R.id.h3).setOnClickListener(this);
        findViewById(R.id.h4).setOnClickListener(this);
        findViewById(R.id.hu).setOnClickListener(this);
        findViewById(R.id.h8).setOnClickListener(this);
        findViewById(R.id.ci).setOnClickListener(this);
        // The adapter must exist before loadRules, showRuleChoiceDialog or the menu handlers touch
        // it.
        initRecyclerView();

        if (this.isAddMode) {
            openAppEditor();
        } else if (TextUtils.isEmpty(this.appConfig.packageName)) {
            ToastUtils.showToast(this, R.string.of);
            finish();
        } else {
            // With add_rule the app row is saved first; a visible app then gets the save-rules
            // dialog, while a hidden app with a rule goes straight to DirRuleAct.
            if (intent != null && intent.getBooleanExtra("add_rule", false)) {
                AppRuleDao.upsertAppRule(this.appConfig);
                if (!this.appConfig.isHidden()) {
                    showRuleChoiceDialog();
                } else if (this.ruleConfig != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("app", this.appConfig);
                    bundle.putSerializable("rule", this.ruleConfig);
                    ActivityLauncher.startForResult(this, DirRuleAct.class, bundle, 70);
                }
            }
            loadRules();
        }
    }

    /**
     * Copies appConfig into the header views; call it after any change to the name, package,
     * enable or replace state.
     */
    private void refreshViews() {
        BindingHelper.setAppIcon(this.appIcon, this.appConfig);
        BindingHelper.setVersion(this.emptyView2, this.appConfig);
        this.enableCheckBox.setChecked(this.appConfig.isEnable);
        this.replaceCheckBox.setChecked(this.appConfig.isReplaceEnabled());
        this.appNameView.setText(this.appConfig.appName);
        BindingHelper.setCount(this.ruleTextView, this.appConfig);
    }

    /**
     * Opens the app picker with request code 100 and the current appConfig; the chosen app comes
     * back in onActivityResult.
     */
    private void openAppEditor() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", this.appConfig);
        bundle.putInt("app_rule_type", 19);
        ActivityLauncher.startForResult(this, AppsActivity.class, bundle, 100);
    }

    @Override
    public String getAppName() {
        return getString(R.string.w_);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 100 is the app picker; only an OK result with an app item updates the package,
        // name and homeAct.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && intent != null) {
                AppItem appInfo = (AppItem) intent.getSerializableExtra("app");
                if (appInfo != null) {
                    this.appConfig.ruleType = 19;
                    this.appConfig.appName = appInfo.appName;
                    this.appConfig.packageName = appInfo.packageName;
                    this.appConfig.homeAct = appInfo.homeAct;
                    refreshViews();
                }
            } else if (this.isAddMode) {
                finish();
            }
        } else if (requestCode == 70 && resultCode == RESULT_OK) {
            loadRules();
        }
    }

    WrapperRecyclerView recyclerView;
    private ItemAdapter<ReplaceRuleItem> adapter;

    /**
     * The one permission checkStoragePermission checks and requests.
     */
    private final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens DirRuleAct with the app only and no rule extra.
            case R.id.ci: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("app", this.appConfig);
                ActivityLauncher.startForResult(this, DirRuleAct.class, bundle, 70);
                return;
            }
            case R.id.h3: {
                // Does nothing until write-storage access is granted; the user must tap again
                // after granting.
                if (checkStoragePermission()) {
                    // The flag flips before the files are changed, and the new value is saved
                    // whatever enableRules or disableRules report.
                    this.appConfig.isEnable = !this.appConfig.isEnable;
                    this.isEnabledObservable.set(this.appConfig.isEnable);
                    this.enableCheckBox.setChecked(this.appConfig.isEnable);
                    if (this.appConfig.isEnable) {
                        enableRules();
                    } else {
                        disableRules();
                    }
                    AppRuleDao.setEnabledTimed(this.appConfig.packageName, this.appConfig.ruleType, this.appConfig.isEnable);
                }
                return;
            }
            case R.id.h4: {
                AppRule appInfo = this.appConfig;

                // Sets replaceStat to 2 when isReplaceEnabled reports false and to 1 otherwise,
                // then the checkbox shows what isReplaceEnabled reports afterwards and the row is
                // saved.
                appInfo.replaceStat = !appInfo.isReplaceEnabled() ? 2 : 1;
                this.replaceCheckBox.setChecked(this.appConfig.isReplaceEnabled());
                if (this.appConfig.isReplaceEnabled()) {
                    AA.getInstance().pushProfile(this.appConfig.getPackageName());
                } else {
                    AA.getInstance().pushProfile(this.appConfig.getPackageName());
                }
                AppRuleDao.upsertAppRule(this.appConfig);
                return;
            }
            case R.id.h8: {
                openAppEditor();
                return;
            }
            case R.id.hu:
                // A null button listener lets the dialog dismiss itself when tapped.
                new AlertDialog.Builder(this).setTitle(R.string.go).setMessage(R.string.g5).setPositiveButton(R.string.il, null).show();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.e, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Share builds one list of every shown rule model and sends it as text; an empty
            // package or an empty list shows a toast instead.
            case R.id.b8:
                if (TextUtils.isEmpty(this.appConfig.packageName)) {
                    Toast.makeText(this, R.string.of, Toast.LENGTH_SHORT).show();
                } else if (this.adapter.getItemCount() != 0) {
                    List<AdRuleInfo> list = new ArrayList<>();
                    for (ReplaceRuleItem item : this.adapter.getItems()) {
                        list.add(item.model);
                    }
                    IntentHelper.shareText(this, getString(R.string.dj), RuleShareInfo.toShareString(this, this.appConfig, list));
                    return true;
                } else {
                    Toast.makeText(this, R.string.r4, Toast.LENGTH_SHORT).show();
                }
                // falls through; no other item matches, so the super call handles it
            default:
                switch (menuItem.getItemId()) {
                    case R.id.bz:
                        // Import reads only the first item of the primary clip; no clip, or empty
                        // text, shows a toast.
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager == null || clipboardManager.getPrimaryClip() == null) {
                            ToastUtils.showToast(this, R.string.jm);
                        } else {
                            ClipData.Item itemAt = clipboardManager.getPrimaryClip().getItemAt(0);
                            if (itemAt != null) {
                                CharSequence text = itemAt.getText();
                                if (TextUtils.isEmpty(text)) {
                                    Toast.makeText( this, R.string.jm, Toast.LENGTH_SHORT).show();
                                } else {
                                    importFromShareText(text.toString());
                                }
                            }
                        }
                        return true;
                    // These two items run disableRules or enableRules over all shown rules once
                    // storage access is granted.
                    case R.id.c0:
                        if (checkStoragePermission()) {
                            disableRules();
                        }
                        return true;
                    case R.id.c1:
                        if (checkStoragePermission()) {
                            enableRules();
                        }
                        return true;
                }
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Deletes the path of each replaceable rule; a non-empty result from deleteAndReport counts as
     * a failure but the loop goes on. For example, three rules where the second delete reports
     * text leave b false and show the f_ toast after all three are tried. A non-replaceable rule
     * shows its path in a toast and returns true at once, without the summary toast.
     */
    private boolean disableRules() {
        boolean b = true;
        for (ReplaceRuleItem item : this.adapter.getItems()) {
            AdRuleInfo rule = item.model;
            if (rule.isReplaceable()) {
                File file = new File(rule.adKey);
                if (!TextUtils.isEmpty(StorageUtils.deleteAndReport(file))) {
                    b = false;
                }
            } else {
                ToastUtils.showToastText(this, "文件路径不支持 -> " + rule.adKey);
                return true;
            }
        }
        if (b) {
            ToastUtils.showToast(this, R.string.fa);
        } else {
            ToastUtils.showToast(this, R.string.f_);
        }
        return b;
    }


    /**
     * For each replaceable rule, deletes the path and then recreates it as an empty file
     * (actionType 1) or a directory (actionType 2); other action types are left untouched. Unlike
     * disableRules, the first failure stops the loop, so later rules are not processed.
     */
    private boolean enableRules() {
        boolean b = true;
        for (ReplaceRuleItem item : this.adapter.getItems()) {
            AdRuleInfo rule = item.model;
            if (rule.isReplaceable()) {
                switch (rule.actionType) {
                    case 1:
                        // An empty result from deleteAndReport is taken as success; otherwise its
                        // text is shown and the rule fails.
                        String checkPath = StorageUtils.deleteAndReport(new File(rule.adKey));
                        if (TextUtils.isEmpty(checkPath)) {
                            if (StorageUtils.ensureFile(new File(rule.adKey))) {
                                break;
                            }
                            b = false;
                            break;
                        } else {
                            ToastUtils.showToastText(this, checkPath);
                            b = false;
                            break;
                        }
                    case 2:
                        String checkPath2 = StorageUtils.deleteAndReport(new File(rule.adKey));
                        if (TextUtils.isEmpty(checkPath2)) {
                            if (StorageUtils.ensureDirectory(new File(rule.adKey))) {
                                break;
                            }
                            b = false;
                            break;
                        } else {
                            ToastUtils.showToastText(this, checkPath2);
                            b = false;
                            break;
                        }
                }
                if (!b) {
                    break;
                }
            } else {
                // Hitting a non-replaceable rule stops processing and returns true, skipping the
                // summary toast.
                ToastUtils.showToastText(this, "文件路径不支持 -> " + rule.adKey);
                return true;
            }
        }
        if (b) {
            ToastUtils.showToast(this, R.string.fw);
        } else {
            ToastUtils.showToast(this, R.string.fj);
        }
        return b;
    }

    private void initRecyclerView() {
        this.recyclerView = findViewById(R.id.mn);
        this.recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        // The list sits inside the NestedScrollView, so the outer view does the scrolling.
        this.recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        this.recyclerView.setRecyclerViewListener(this);
        this.recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));
        // Empty anonymous subclass; it adds no behaviour of its own.
        this.adapter = new ItemAdapter<ReplaceRuleItem>() {
        };
        this.recyclerView.setEmptyView(getNoContentView());
        this.recyclerView.enableDefaultLayout();
        this.recyclerView.setRefreshEnabled();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(new ItemClickListener(this));
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);
        this.recyclerView.setLinearLayoutOnScrollListener(new LinearScrollListener((LinearLayoutManager) this.recyclerView.getRecyclerView().getLayoutManager()) {
            @Override
            public void onScrolled(int i, int i2) {
            }

            @Override
            public boolean isAtTop() {
                // The list counts as at the top only when the outer scroll view cannot scroll
                // further up.
                return !DirManagerAct.this.scrollView.canScrollVertically(-1);
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onScrolled(int i, int i2) {
    }

    /**
     * The loaded rules replace those shown.
     */
    public void loadRules() {
        new AsyncTask<Boolean, Void, List<AdRuleInfo>>() {
            @Override
            protected List<AdRuleInfo> doInBackground(Boolean... boolArr) {
                // Runs off the main thread; any exception gives an empty list, so the screen shows
                // no rules instead of failing.
                return loadRulesInBackground(boolArr);
            }

            protected List<AdRuleInfo> loadRulesInBackground(Boolean... boolArr) {
                try {
                    return RuleTableDao.listRules(DirManagerAct.this.appConfig.packageName, DirManagerAct.this.appConfig.ruleType);
                } catch (Exception e) {
                    return new ArrayList();
                }
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(List<AdRuleInfo> list) {
                showRules(list);
            }

            protected void showRules(List<AdRuleInfo> list) {
                // Runs on the main thread; every item is added without notifying, then one
                // notifyDataSetChanged covers them all. With an empty list the adapter is only
                // cleared.
                adapter.clear();
                if (list.size() > 0) {
                    Iterator<AdRuleInfo> it = list.iterator();
                    while (it.hasNext()) {
                        ReplaceRuleItem item = new ReplaceRuleItem(it.next(), true);
                        adapter.addItem(item, false);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Called on every path, including an empty result.
                hideLoading();
            }
        }.execute(new Boolean[0]);
    }

    @Override
    public void onItemClick(View view, ReplaceRuleItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", this.appConfig);
        bundle.putSerializable("rule", item.model);
        ActivityLauncher.startForResult(this, DirRuleAct.class, bundle, 70);
    }

    @Override
    public boolean onItemLongClick(View view, final ReplaceRuleItem item) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.ah)
                .setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the row by its id, drops it from the list and, for a replaceable
                        // rule, deletes its path too; the delete result is not checked.
                        DbTableHelper.removeWhere(AdHostsTable.tableName(), AdHostsTable._id.name(), item.model.id + "");
                        adapter.removeItem(item);
                        if (item.model.isReplaceable()) {
                            StorageUtils.deleteAndReport(new File(item.model.adKey));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        // Returning true consumes the long press so no tap fires as well.
        return true;
    }


    /**
     * Returns false when the text does not parse or names a different package than the current
     * one; then a toast names both apps. On a match appConfig is rewritten and marked enabled
     * before rules are looked at.
     */
    private boolean importFromShareText(String str) {
        RuleShareInfo parse = RuleShareInfo.parse(str);
        if (parse != null) {
            if (this.appConfig.packageName.equals(parse.p)) {
                this.appConfig.ruleType = 19;
                this.appConfig.appName = parse.n;
                this.appConfig.packageName = parse.p;
                this.appConfig.isEnable = true;
                // The header is refreshed before the rules are assigned, since it does not depend
                // on them.
                refreshViews();

                this.appConfig.rules = parse.rules;
                if (this.appConfig.rules != null) {
                    // One imported rule opens DirRuleAct with request 69; more than one asks to
                    // save them all; null or empty rules change nothing further.
                    if (this.appConfig.rules.size() == 1) {
                        this.ruleConfig = this.appConfig.rules.get(0);
                        Intent intent = new Intent(this, DirRuleAct.class);
                        intent.putExtra("app", this.appConfig);
                        intent.putExtra("rule", this.ruleConfig);
                        startActivityForResult(intent, 69);
                        ToastUtils.showToast(this, R.string.oj);
                    } else if (this.appConfig.rules.size() > 1) {
                        showRuleChoiceDialog();
                    }
                }
            } else {
                ToastUtils.showToastText(this, getString(R.string.em, this.appConfig.appName, AppUtils.getAppName(parse.p)));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Needs appConfig.rules non-null, since its size is shown in the message. Confirming saves the
     * app row, then every rule, then reloads the list; the dialog ignores back presses and outside
     * taps.
     */
    private void showRuleChoiceDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppRuleDao.upsertAppRule(DirManagerAct.this.appConfig);
                RuleTableDao.saveRules(DirManagerAct.this.appConfig.rules);
                DirManagerAct.this.loadRules();
                dialogInterface.dismiss();
            }
        };
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(R.string.lo, this.appConfig.rules.size()))
                .setPositiveButton(R.string.il, confirmListener)
                .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    @TargetApi(23)
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(this.storagePermissions[0]) == 0) {
                return true;
            }
            ActivityCompat.requestPermissions(this, this.storagePermissions, 6699);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (iArr.length > 0) {
            int i2 = iArr[0];
        }
    }
}
