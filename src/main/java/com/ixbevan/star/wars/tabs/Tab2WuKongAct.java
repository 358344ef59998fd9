/*
 * Drives a settings tab for rule sets and a floating assistant service. It shows per-category rule
 * counts, starts or stops the assistant, sends row taps to editor and cloud screens gated by VIP
 * or login status, and imports or exports rules as JSON. Counts are refreshed off the main thread
 * in checkAssistantStatus after creation and again when a ProxyStateEvent reports updated rules,
 * while onResume redraws counts and checkbox state from stored prefs. Two flags carry state across
 * lifecycle calls: pendingAssistantStart defers the service start until onResume sees overlay
 * permission, and pendingImportToast defers a refresh toast to the next rules-updated event.
 * Import reads a picked document in onActivityResult, parses it into RulesConfig, and then
 * confirmImport asks before writing.
 */
package com.ixbevan.star.wars.tabs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrivex.sunflower.assistant.services.AssistantServices;
import com.lorrivex.sunflower.assistant.data.OperationCallback;
import com.lorrivex.sunflower.assistant.data.AppDatabase;
import com.lorrivex.sunflower.assistant.bean.ShareInfo;
import com.lorrivex.sunflower.assistant.bean.AppInfo;
import com.lorrivex.sunflower.assistant.bean.RulesConfig;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.AssistantUtils;
import com.lorrivex.sunflower.assistant.utils.AppWriter;
import com.lorrivex.sunflower.assistant.check.AccessibilityChecker;
import com.lorrivex.sunflower.assistant.floating.FloatingPermission;
import com.lorrivex.sunflower.prefs.PrefsUtil;
import com.lorrivex.sunflower.util.IntParser;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.ui.widget.ToastUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.BaseTabActivity;
import com.ixbevan.star.wars.ifw.IfwAppsAct;
import com.ixbevan.star.wars.tasks.TaskRunner;
import com.ixbevan.star.wars.tasks.cloud.ConfigRefreshTask;
import com.ixbevan.star.wars.tasks.cloud.RulesRefreshTask;
import com.ixbevan.star.wars.databinding.Tab2WuKongBinding;
import com.ixbevan.star.wars.event.ProxyStateEvent;
import com.ixbevan.star.wars.dialog.DialogBuilder;
import com.ixbevan.star.wars.model.AppItem;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.ui.LoginAct;
import com.ixbevan.star.wars.ui.bajie.RulesAct;
import com.ixbevan.star.wars.ui.cloud.CloudRulesAct;
import com.ixbevan.star.wars.ui.hosts.HostsManagerAct;
import com.ixbevan.star.wars.ui.wukong.ExprListActivity;
import com.ixbevan.star.wars.ui.wukong.VxpLaunchModeEditAct;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import device.rom.util.MiuiUtils;
import device.rom.util.RomPermissionUtils;

/**
 * Acts as the click listener for every row and as an accessibility state listener, so changes to
 * the system accessibility state repaint the checkboxes through applyTheme.
 */
public class Tab2WuKongAct extends BaseTabActivity implements View.OnClickListener, AccessibilityManager.AccessibilityStateChangeListener {
    private Tab2WuKongBinding binding;
    private SharedPreferences prefs;
    /**
     * Holds whether ActivityLauncher.isTaiChiInstalled reported true at view setup; it is bound
     * into the layout and also gates the launch-mode text and the mode-selection dialog.
     */
    private ObservableBoolean enabledState = new ObservableBoolean();
    private TextView hostsCountView;
    private TextView wuKongCountView;
    private TextView wuKongUrlsCountView;
    private TextView ifwCountView;
    private TextView replaceCountView;

    /**
     * Set when the user asked to start the assistant but FloatingPermission.check failed; onResume
     * clears it and starts the service once overlay permission is present, so returning from a
     * permission screen completes the toggle.
     */
    protected boolean pendingAssistantStart;
    private AccessibilityManager accessibilityManager;
    private CheckBox xposedCheckBox;
    private CheckBox assistantCheckBox;
    /**
     * Set when a cloud refresh is requested from the menu; the next ProxyStateEvent with updated
     * rules shows one result toast and clears it.
     */
    private boolean pendingImportToast;

    @Override
    public void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.bf);
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another process changed
        // it, so launch-mode values written elsewhere are seen here.
        prefs = getSharedPreferences("x_sp_ad_wars", Context.MODE_MULTI_PROCESS);

        initViews();

    }

    private void initViews() {

        // Read once at view setup; updateLaunchModeText and checkAssistantStatus rely on this
        // stored value rather than a fresh check.
        enabledState.set(ActivityLauncher.isTaiChiInstalled((Context) this));
        binding.setEnabledState(enabledState);

        binding.xposedItem.setOnClickListener(this);
        binding.assistantItem.setOnClickListener(this);
        binding.launchModeItem.setOnClickListener(this);
        binding.wuKongRulesItem.setOnClickListener(this);
        binding.exprItem.setOnClickListener(this);
        binding.urlRulesItem.setOnClickListener(this);
        binding.ifwItem.setOnClickListener(this);
        binding.replaceRulesItem.setOnClickListener(this);
        binding.hostsItem.setOnClickListener(this);
        binding.wuKongHelpItem.setOnClickListener(this);
        binding.cloudWuKongItem.setOnClickListener(this);
        binding.cloudReplaceItem.setOnClickListener(this);
        binding.cloudUrlsItem.setOnClickListener(this);

        // These cached views must be assigned before onResume, because applyTheme, updateCounts
        // and toggleAssistant read them directly.
        xposedCheckBox = binding.cbXposed;
        assistantCheckBox = binding.cbAssistant;
        wuKongCountView = binding.tvWuKongCount;
        wuKongUrlsCountView = binding.tvUrlsCount;
        ifwCountView = binding.tvIfwCount;
        replaceCountView = binding.tvReplaceCount;
        hostsCountView = binding.tvHostsCount;
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.h9);
    }


    /**
     * Logs and returns false, so the checks in onClick and applyTheme that OR it with
     * isXposedActive depend on isXposedActive alone.
     */
    private static boolean isModuleActive() {
        Log.i("WuKongAct", "isModuleActive - 1");

        Log.i("WuKongAct", "isModuleActive - 2");
        return false;
    }

    /**
     * Returns true only when the app-level flag is set, a context is present, and the content
     * provider at the hard-coded URI answers the "active" call with a Bundle whose active flag is
     * true. A null Bundle or any Throwable from the call yields false.
     */
    private boolean isXposedActive(Context context) {
        if (!AndroidApp.getInstance().isXpActive()) {
            return false;
        }
        if (context == null) {
            return false;
        }
        boolean active = false;
        try {
            Uri uri = Uri.parse("content://me.weishu.exposed.CP/");
            Bundle result = context.getContentResolver().call(uri, "active", null, null);
            if (result == null) {
                return false;
            }
            active = result.getBoolean("active", false);
        } catch (Throwable th) {
        }
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // applyTheme runs first and may clear the assistant checkbox when the service is not
        // running; the pending block below then checks it again after starting the service.
        applyTheme();

        // Completes a toggle that toggleAssistant deferred for lack of permission. The flag is
        // cleared before the permission check, so if permission is still missing the start is
        // dropped rather than retried on the next resume.
        if (pendingAssistantStart) {
            pendingAssistantStart = false;
            if (RomPermissionUtils.hasOverlayPermission(this)) {
                if (!AssistantServices.isRunning()) {
                    AssistantServices.start(this);
                    assistantCheckBox.setChecked(true);
                    showMiuiBackgroundDialog();

                }
            }
        }

        // Counts come from stored prefs, so they reflect the last refreshCounts run rather than
        // the database directly.
        updateCounts();
        updateLaunchModeText();

    }

    /**
     * Maps the stored launch mode 1, 2 or 3 to a label; 0 or any other value leaves the current
     * text unchanged. When enabledState is false the stored key is removed, so a mode saved
     * earlier does not survive once that check stops passing.
     */
    private void updateLaunchModeText() {

        if (enabledState.get()) {
            int isVxpAct = prefs.getInt("sp_xp_launch_key", 0);
            switch (isVxpAct) {
                case 1:
                    binding.tvLaunchMode.setText(R.string.xh);
                    break;
                case 2:
                    binding.tvLaunchMode.setText(R.string.xj);
                    break;
                case 3:
                    binding.tvLaunchMode.setText(R.string.xi);
                    break;
                case 0:
                default:
                    break;
            }
        } else {
            prefs.edit().remove("sp_xp_launch_key").apply();
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate completes, so the binding and count views exist by the time the
        // async result calls updateCounts.
        checkAssistantStatus();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.w, menu);
        // The refresh item R.id.oo stays visible only when AccessibilityChecker.requiresVip() is
        // true.
        if (!AccessibilityChecker.requiresVip()) {
            MenuItem item = menu.findItem(R.id.oo);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Items that break out of the switch instead of returning also reach
            // super.onOptionsItemSelected at the end.
            case R.id.ao:
                ActivityLauncher.openWebPage(this, "https://wiki.example/archives/67/", getString(R.string.si));
                break;
            case R.id.bw:
                // When permission is missing, the request is sent and a toast is shown; export is
                // not started again automatically after a grant.
                if (checkStoragePermission()) {
                    exportRules();
                } else {
                    ToastUtils.show(this, R.string.sp);
                }
                return true;
            case R.id.by:
                if (AccessibilityChecker.requiresVip() && !UserManager.isVip()) {
                    ToastUtils.show(this, R.string.at);
                    return true;
                }
                // Opens the system document picker for a plain-text file; the result comes back to
                // onActivityResult under request code 72, which must match there.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("text/plain");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                ActivityLauncher.launchForResult(this, intent, 72);
                return true;

            case R.id.oo:
                if (AccessibilityChecker.requiresVip() && !UserManager.isVip()) {
                    ToastUtils.show(this, R.string.at);
                    return true;
                }
                // Set before the rate is checked; it is cleared only by the next rules-updated
                // ProxyStateEvent.
                pendingImportToast = true;
                // The stored rate is a string preference whose default is
                // AccessibilityChecker.defaultRefreshRate() turned into a string; 0 is the
                // fallback passed to IntParser.
                String refreshRate = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance()).getString("sp_key_refresh_rate", "" + AccessibilityChecker.defaultRefreshRate());
                int refresh = IntParser.parseInt(refreshRate, 0);
                // Rates 0, 1 and 2 submit both the rules and config refresh tasks with true; rate
                // 3 only shows a toast; any other value does nothing.
                switch (refresh) {
                    case 0:
                    case 1:
                    case 2:
                        TaskRunner.submit(new RulesRefreshTask(true));
                        TaskRunner.submit(new ConfigRefreshTask(true));
                        break;
                    case 3:
                        ToastUtils.show(this, R.string.tg);
                        break;

                }
                break;

            case R.id.n8:
                // The callback picks the toast: success text, else the job's message if non-empty,
                // else one of two strings depending on AndroidApp.hasStorageAccess.
                AppDatabase.syncRules(this, new OperationCallback() {
                    @Override
                    public void onResult(AsyncJob job, boolean result, String message) {
                        if (result) {
                            ToastUtils.show(Tab2WuKongAct.this, R.string.gt);
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showText(Tab2WuKongAct.this, message);
                            } else {
                                if (AndroidApp.hasStorageAccess(Tab2WuKongAct.this)) {
                                    ToastUtils.show(Tab2WuKongAct.this, R.string.gu);
                                } else {
                                    ToastUtils.show(Tab2WuKongAct.this, R.string.gv);
                                }

                            }
                        }
                    }
                }, true);
                break;

            case R.id.n9:
                // Same result handling as the sync item, but the work goes through loadRules.
                AppDatabase.loadRules(this, new OperationCallback() {
                    @Override
                    public void onResult(AsyncJob job, boolean result, String message) {
                        if (result) {
                            ToastUtils.show(Tab2WuKongAct.this, R.string.gt);
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showText(Tab2WuKongAct.this, message);
                            } else {
                                if (AndroidApp.hasStorageAccess(Tab2WuKongAct.this)) {
                                    ToastUtils.show(Tab2WuKongAct.this, R.string.gu);
                                } else {
                                    ToastUtils.show(Tab2WuKongAct.this, R.string.gv);
                                }

                            }
                        }
                    }
                });
                break;

            case R.id.mp:
                // The fix runs only when the sp_replace_opeb_key preference, defaulting to
                // AccessibilityChecker.defaultReplaceFix(), is true; otherwise only a toast is
                // shown.
                boolean fix = PrefsUtil.getBoolean("sp_replace_opeb_key", AccessibilityChecker.defaultReplaceFix());
                if (fix) {
                    AppDatabase.fixReplaceRules(new OperationCallback() {
                        @Override
                        public void onResult(AsyncJob job, boolean result, String message) {
                            if (result) {
                                ToastUtils.show(Tab2WuKongAct.this, R.string.fw);
                            } else {
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showText(Tab2WuKongAct.this, message);
                                } else {
                                    ToastUtils.show(Tab2WuKongAct.this, R.string.ft);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.show(this, R.string.fx);
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Parses the picked document into RulesConfig off the main thread, with the
                // progress dialog shown in onPrepare and dismissed in onFinish.
                case 72:
                    Uri uri = data.getData();
                    new AsyncJob<RulesConfig>() {
                        @Override
                        protected void onPrepare() {
                            showDialog();
                        }

                        @Override
                        protected RulesConfig doWork() throws Exception {
                            // try-with-resources closes the stream on both success and failure; a
                            // null stream from the resolver falls through to return null, which
                            // onResult reports with the generic failure toast.
                            try (InputStream is = getContentResolver().openInputStream(uri)) {
                                if (is != null) {
                                    return new Gson().fromJson(new JsonReader(new InputStreamReader(is)), RulesConfig.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rethrown so onError shows the exception message, or the generic
                                // string when the message is empty.
                                throw e;
                            }
                            return null;
                        }

                        @Override
                        protected void onResult(RulesConfig data) throws Exception {
                            if (data != null) {
                                // Parsing succeeded, but confirmImport still rejects a config
                                // whose lists are all null or empty.
                                confirmImport(data);
                            } else {
                                ToastUtils.show(Tab2WuKongAct.this, R.string.kj);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.showText(Tab2WuKongAct.this, e.getMessage());
                            } else {
                                ToastUtils.show(Tab2WuKongAct.this, R.string.kj);
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissDialog();
                        }
                    }.execute();
                    break;


            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row is routed by view id; rows guarded by UserManager.isVip() show a toast
        // otherwise, and cloud rows need UserManager.isLoggedIn(), else they show a toast and
        // start LoginAct.
        switch (v.getId()) {

            case R.id.sb:
                ActivityLauncher.launch(this, VxpLaunchModeEditAct.class);
                break;
            case R.id.gf:
                // On first use a confirm dialog appears; only its positive button clears the
                // first-time flag and toggles, so cancelling leaves the prompt for next time.
                if (!AndroidApp.isFirstFloating()) {
                    toggleAssistant();
                } else {
                    new AlertDialog.Builder(this).ʼ(R.string.km).ʻ(R.string.ij, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AndroidApp.setFirstFloating(Tab2WuKongAct.this, false);
                            toggleAssistant();
                        }
                    }).ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).ʼ().show();
                }


                break;
            case R.id.hc:
                if (UserManager.isVip()) {
                    // Passes two fixed entries with ids 0 and 1 as a serializable list, together
                    // with type 9 and a title, to IfwAppsAct under the a_type_k, a_title_k and
                    // a_data_k extras.
                    List<AppItem> packages = new ArrayList<AppItem>();
                    packages.add(new AppItem(0, getString(R.string.gx)));
                    packages.add(new AppItem(1, getString(R.string.gw)));
                    Bundle bundle = new Bundle();
                    bundle.putInt("a_type_k", 9);
                    bundle.putString("a_title_k", getString(R.string.lm));
                    bundle.putSerializable("a_data_k", (Serializable) packages);
                    ActivityLauncher.launchWithExtras(this, IfwAppsAct.class, bundle);
                } else {
                    ToastUtils.show(this, R.string.at);
                }

                break;

            case R.id.p7:
                ActivityLauncher.openGuide(this, "wukong");
                break;

            case R.id.hj:
                if (UserManager.isVip()) {
                    // RulesAct.start gets 11 here and 10 or 12 in the rows below; only the call
                    // with 11 is gated by VIP.
                    RulesAct.start(this, 11);
                } else {
                    ToastUtils.show(this, R.string.at);
                }

                break;

            case R.id.hk:
                RulesAct.start(this, 10);
                break;

            case R.id.hl:

                if (UserManager.isVip()) {
                    ActivityLauncher.launch(this, HostsManagerAct.class);
                } else {
                    ToastUtils.show(this, R.string.at);
                }
                break;

            case R.id.hm:
                RulesAct.start(this, 12);
                break;

            case R.id.hb:
                ActivityLauncher.launch(this, ExprListActivity.class);
                break;

            case R.id.sg:
                if (UserManager.isLoggedIn()) {
                    CloudRulesAct.start(this, 10);
                } else {
                    ToastUtils.show(this, R.string.tl);
                    LoginAct.start();
                }
                break;

            case R.id.si:
                if (UserManager.isLoggedIn()) {
                    CloudRulesAct.start(this, 11);
                } else {
                    ToastUtils.show(this, R.string.tl);
                    LoginAct.start();
                }

                break;

            case R.id.sh:
                if (UserManager.isLoggedIn()) {
                    CloudRulesAct.start(this, 12);
                } else {
                    ToastUtils.show(this, R.string.tl);
                    LoginAct.start();
                }

                break;

            case R.id.sj:

                // Since isModuleActive returns false, the first branch runs when isXposedActive is
                // true and adds a toast; the second opens the manager when the app-level flag is
                // set; otherwise a dialog offers to open it.
                if (isModuleActive() || isXposedActive(this)) {
                    ActivityLauncher.openXposedManager(this);
                    ToastUtils.show(this, R.string.xg);
                } else if (AndroidApp.getInstance().isXpActive() || isXposedActive(this)) {
                    ActivityLauncher.openXposedManager(this);
                } else {
                    DialogBuilder.with(this).ʻ(R.string.xf).ʼ(R.string.xe).ʽ(R.string.ig).ʻ(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            ActivityLauncher.openXposedManager(Tab2WuKongAct.this);
                        }
                    }).ʽ();
                }

                break;
        }
    }

    /**
     * Each count is read from PrefsUtil with 0 as the default and formatted through R.string.l4;
     * the hosts row shows enabled plus disabled entries, so 4 enabled and 2 disabled display as 6.
     */
    private void updateCounts() {
        wuKongCountView.setText(getString(R.string.l4, PrefsUtil.getInt("wu_kong_count", 0)));
        wuKongUrlsCountView.setText(getString(R.string.l4, PrefsUtil.getInt("wu_kong_urls_count", 0)));
        ifwCountView.setText(getString(R.string.l4, PrefsUtil.getInt("wu_kong_ifw_count", 0)));
        replaceCountView.setText(getString(R.string.l4, PrefsUtil.getInt("wu_kong_replace_count", 0)));

        int hostsEnableCount = PrefsUtil.getInt("local_host_enable_count", 0);
        int hostsDisableCount = PrefsUtil.getInt("local_host_disable_count", 0);
        hostsCountView.setText(getString(R.string.l4, hostsEnableCount + hostsDisableCount));
    }

    /**
     * The assistant box mirrors AssistantServices.isRunning() only while
     * AssistantServices.isEnabled(); otherwise it is forced off. Whenever the box ends unchecked,
     * AndroidApp.setSpyView(false) is called.
     */
    protected void applyTheme() {
        if (AssistantServices.isEnabled()) {
            assistantCheckBox.setChecked(AssistantServices.isRunning());
        } else {
            assistantCheckBox.setChecked(false);
        }

        xposedCheckBox.setChecked(isModuleActive() || isXposedActive(this));
        if (!assistantCheckBox.isChecked()) {
            AndroidApp.setSpyView(false);
        }
    }

    /**
     * Runs AppDatabase.refreshCounts() off the main thread, then redraws counts without examining
     * its Boolean result. When enabledState is true and AndroidApp.hasXpSelection returns false,
     * the mode dialog follows, so it is shown on each call while hasXpSelection stays false.
     */
    private void checkAssistantStatus() {
        new AsyncJob<Boolean>() {
            @Override
            protected Boolean doWork() throws Exception {
                return AppDatabase.refreshCounts();
            }

            @Override
            protected void onResult(Boolean result) throws Exception {
                updateCounts();
                if (enabledState.get()) {
                    if (AndroidApp.hasXpSelection(Tab2WuKongAct.this)) {
                        return;
                    }
                    showXposedModeDialog();
                }
            }
        }.execute();
    }

    /**
     * A checked box means stop: floating is disabled, the box cleared and the service stopped. An
     * unchecked box means start: the box is set first; with permission the service starts at once,
     * without it pendingAssistantStart is set and the box stays checked until onResume resolves
     * it.
     */
    private void toggleAssistant() {
        if (assistantCheckBox.isChecked()) {
            AndroidApp.setFloatingEnabled(false);
            assistantCheckBox.setChecked(false);
            AssistantServices.stop();

        } else {
            assistantCheckBox.setChecked(true);
            if (FloatingPermission.check(this)) {
                AssistantServices.start(this);
                assistantCheckBox.setChecked(true);
                pendingAssistantStart = false;
                showMiuiBackgroundDialog();
            } else {
                pendingAssistantStart = true;
            }

        }
        // Both paths end here, so the spy view is turned off whenever the box is left unchecked.
        if (!assistantCheckBox.isChecked()) {
            AndroidApp.setSpyView(false);
        }
    }


    /**
     * Called by AccessibilityManager only while this listener is registered, between onStart and
     * onStop.
     */
    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.ʻ().ʻ(this);
        // The listener is added here and removed in onStop, so it is active only while the screen
        // is visible.
        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            accessibilityManager.addAccessibilityStateChangeListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.ʻ().ʼ(this);
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(this);
        }
    }


    /**
     * Delivered on the main thread, so the UI calls below need no hand-off; events that arrive
     * while the activity is finishing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProxyStateEvent event) {
        if (isFinishing()) {
            return;
        }
        // A rules update recounts and may show the deferred refresh toast: the event message if
        // present, else the generic success string. A service change only repaints the checkboxes.
        if (event.isRulesUpdated()) {
            checkAssistantStatus();
            if (pendingImportToast) {
                pendingImportToast = false;
                if (TextUtils.isEmpty(event.message)) {
                    ToastUtils.show(Tab2WuKongAct.this, R.string.gt);
                } else {
                    ToastUtils.showText(Tab2WuKongAct.this, event.message);
                }
            }
        } else if (event.isServiceChanged()) {
            applyTheme();
        }

    }


    /**
     * Totals the entries in the five lists, treating null lists as empty; for example baJie with 3
     * and wuKong with 2, others null, gives 5. A zero total shows a toast and stops; otherwise a
     * dialog shows the total, and only its positive button writes the config with AppWriter.
     */
    public void confirmImport(final RulesConfig config) {
        int count = 0;
        if (config != null) {
            count += config.baJie == null ? 0 : config.baJie.size();
            count += config.baJieTask == null ? 0 : config.baJieTask.size();
            count += config.wuKong == null ? 0 : config.wuKong.size();
            count += config.replaces == null ? 0 : config.replaces.size();
            count += config.adNoneRules == null ? 0 : config.adNoneRules.size();
        }
        if (count == 0) {
            ToastUtils.show(this, R.string.r4);
            return;
        }

        new AlertDialog.Builder(this).ʻ(false).ʼ(getString(R.string.lp, count)).ʻ(R.string.il, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppWriter.write(Tab2WuKongAct.this, config);
                dialog.dismiss();
            }
        }).ʼ(R.string.i_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).ʽ();
    }


    /**
     * Builds a RulesConfig from the rules of types 1, 2, 10 and 20, mapped in that order to baJie,
     * baJieTask, wuKong and replaces. It serializes the config with Gson off the main thread and
     * passes the JSON to AssistantUtils.export in onResult.
     */
    private void exportRules() {
        new AsyncJob<String>() {
            @Override
            protected void onPrepare() {
                showDialog();
            }

            @Override
            protected String doWork() throws Exception {
                RulesConfig config = new RulesConfig();

                List<AppRule> localAll = AppDatabase.getRules(1);
                List<AppInfo> appInfos = new ArrayList<AppInfo>();
                for (AppRule pkg : localAll) {
                    // Only enabled rules are exported; disabled ones are dropped, not written with
                    // a flag.
                    if (pkg.isEnabled()) {
                        appInfos.add(new AppInfo(pkg));
                    }
                }
                config.baJie = appInfos;

                List<AppRule> localAll2 = AppDatabase.getRules(2);
                List<AppInfo> appInfos2 = new ArrayList<AppInfo>();
                for (AppRule pkg : localAll2) {
                    if (pkg.isEnabled()) {
                        appInfos2.add(new AppInfo(pkg));
                    }
                }
                config.baJieTask = appInfos2;

                List<AppRule> localAll3 = AppDatabase.getRules(10);
                List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
                for (AppRule pkg : localAll3) {
                    if (pkg.isEnabled()) {
                        shareInfos.add(new ShareInfo(pkg));
                    }
                }
                config.wuKong = shareInfos;

                List<AppRule> localAll5 = AppDatabase.getRules(20);
                List<ShareInfo> shareInfos3 = new ArrayList<ShareInfo>();
                for (AppRule pkg : localAll5) {
                    if (pkg.isEnabled()) {
                        shareInfos3.add(new ShareInfo(pkg));
                    }
                }
                config.replaces = shareInfos3;

                String data = new Gson().toJson(config);

                return data;
            }

            @Override
            protected void onResult(String data) throws Exception {
                AssistantUtils.export(Tab2WuKongAct.this, data);
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        }.execute();
    }


    /**
     * checkStoragePermission checks only the first entry but requests the whole array.
     */
    private final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Only the value 1 triggers the grant toast in onRequestPermissionsResult, which then resets
     * it to 0.
     */
    protected int permissionRequestState = 0;

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        // From API 23 the permission is checked at runtime; below that it is granted at install
        // time and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = checkSelfPermission(storagePermissions[0]);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // When this activity runs inside a Tab0MainAct parent, the request goes through
                // the parent so the dialog and result belong to the hosting activity; otherwise it
                // is made here. Either way false is returned at once, before the user answers.
                Activity context = getParent();
                if (context instanceof Tab0MainAct) {
                    ActivityCompat.requestPermissions((Tab0MainAct) context, storagePermissions, 6699);
                } else {
                    ActivityCompat.requestPermissions(this, storagePermissions, 6699);
                }
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, matching the single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionRequestState == 1) {
                permissionRequestState = 0;
                ToastUtils.showText(this, "授权成功...");
            }
        }

    }


    /**
     * On API 28 and later, when MiuiUtils.isMiui() holds, offers to open the background-start
     * settings. The key is stored only when the user accepts, so declining lets the dialog appear
     * again after the next start.
     */
    private void showMiuiBackgroundDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (MiuiUtils.isMiui()) {
                boolean hasDialog = PrefsUtil.getBoolean("miui_open_background_start_key", false);
                if (!hasDialog) {
                    new AlertDialog.Builder(this).ʼ(R.string.i1)
                            .ʻ(R.string.ij, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int which) {
                                    PrefsUtil.put("miui_open_background_start_key", true);
                                    di.dismiss();
                                    RomPermissionUtils.openBackgroundStartSettings(Tab2WuKongAct.this);
                                }
                            })
                            .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .ʻ(false)
                            .ʼ().show();
                }
            }
        }
    }


    /**
     * Shows the mode prompt; its confirm callback goes to onXposedModeConfirmed.
     */
    private void showXposedModeDialog(){
        DialogBuilder.with(this).ʻ("Xposed 运行模式")
                .ʼ("发现安装了太极，由于太极阴和太极阳很大差异，需要设置 Xposed 的运行模式。\n侧边栏也可以打开设置页")
                .ʽ(R.string.it)
                .ʼ(false)
                .ʻ(false)
                .ʻ((dlg, state) -> onXposedModeConfirmed(dlg, state))
                .ʽ();
    }

    /**
     * Records the selection with AndroidApp.setSelectXp(true), then opens VxpLaunchModeEditAct,
     * where the mode is chosen.
     */
    private void onXposedModeConfirmed(MaterialDialog dlg, DialogAction state){
        boolean selectXp = true;
        AndroidApp.setSelectXp(this, selectXp);
        ActivityLauncher.launch(this, VxpLaunchModeEditAct.class);

    }
}
