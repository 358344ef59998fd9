/*
 * Runs the main tabbed screen. initLayout builds a bottom navigation bar from the comma-separated
 * tab codes given by AppInfo, drops any code whose AA feature flag is off, and passes the
 * resulting TabEntry list to a TabSwitcher, which onBottomItemSelected and selectTabFromIntent
 * then drive. A side NavigationView opens the about, settings and statistics screens. A settings
 * result, or a night-mode change seen on resume, restarts the activity so the new theme applies. A
 * silent update check starts in initLayout and its answer comes back through onVersionChecked,
 * while download progress and errors come back through the UpdateListener callbacks into one
 * progress dialog. The pendingAction field lets a dialog button's step resume in the storage
 * permission callback once access is granted.
 */
package com.lorrivex.sunflower.none.ui.tabs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.system.BVR;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.assistant.utils.XposedFileUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.AboutActivity;
import com.lorrivex.sunflower.none.ui.NewGuideActivity;
import com.lorrivex.sunflower.none.ui.SettingsActivity;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.none.ui.base.MyTabActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.app.subscribe.ui.SubscribeRulesAct;

import tabhost.TabEntry;
import tabhost.TabSwitcher;

import model.UserDetailResponse;

import app.common.ToastUtils;

import app.db.AppRuleDao;

import update.UpdateChecker;
import update.UpdateDownloader;
import update.UpdateHelper;
import update.UpdateListener;
import update.VersionInfo;

import text.StringUtils;

import app.common.PrefsHelper;
import info.AppInfo;
import constants.AppConstants;
import api.AccountApi;
import callback.ApiCallback;
import callback.ErrorInfo;
import app.account.AccountStore;
import telemetry.TelemetryStarter;

public class Tab0MainAct extends MyTabActivity implements NavigationView.OnNavigationItemSelectedListener, UpdateListener, UpdateChecker {
    /**
     * Filled in order by addTabForCode, so an entry's index equals its bottom menu position.
     * selectTabFromIntent relies on this when it maps a matched entry to a menu id.
     */
    private List<TabEntry> tabItems;
    /**
     * Set true in initLayout so that the first onResume skips the theme check and runs
     * cancelNotificationsAndStartProxy exactly once, then cleared.
     */
    private boolean needsStartup;
    public DrawerLayout drawerLayout;
    private TabSwitcher tabSwitcher;
    /**
     * Version the download step waits for. It is read in onRequestPermissionsResult when
     * pendingAction is 2, and a null value means nothing is started.
     */
    private VersionInfo pendingUpdate;
    /**
     * A new dialog is created on each startApkDownload call. The progress and error callbacks
     * check isShowing before they touch it.
     */
    private ProgressDialog downloadDialog;
    private final String[] storagePermissions = new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * 0 means nothing pending, 1 means show the Zhihu dialog again, and 2 means download
     * pendingUpdate. onRequestPermissionsResult acts on it only after a grant and then resets it
     * to 0.
     */
    protected int pendingAction = 0;
    /**
     * Caches whether the Zhihu rule was found enabled. Once it is true, later bottom-tab
     * selections skip both the database lookup and the dialog.
     */
    private AtomicBoolean zhihuEnabled = new AtomicBoolean();
    protected NavigationView navView;
    protected BottomNavigationView bottomNav;

    private void showUpgradeDialog(final VersionInfo v) {
        // The preference key is the version name itself, which the ignore button sets to true. An
        // ignored version never prompts again, but a newer version name still does.
        if (PrefsHelper.getBoolean(v.versionName, false)) return;
        new AlertDialog.Builder(this)
            .setTitle(getString(R.string.app_upgrade, v.versionName, v.releaseName))
            .setMessage(v.releaseNotes)
            .setCancelable(true)
            .setPositiveButton(R.string.btn_browser, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // Opens the fixed AppConstants.downloadUrl in a browser chooser; this button
                    // does not use v.downloadUrl or the in-app downloader.
                    IntentHelper.openBrowserChooser(Tab0MainAct.this, AppConstants.downloadUrl);
                    paramDialogInterface.dismiss();
                }
            })
            .setNegativeButton(R.string.btn_ignore_ver, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    PrefsHelper.put(v.versionName, true);
                    paramDialogInterface.dismiss();
                }
            })
            .create().show();
    }

    private void runVersionMigration() {
        // The -1 default for a missing key also passes the check, so a fresh value gets
        // BVR.prepare once. After that the stored 500005 fails the check and the step is skipped.
        int c = PrefsHelper.getInt("sp_app_version_code", -1);
        if (c < 500005) {
            BVR.prepare(this);
            PrefsHelper.put("sp_app_version_code", 500005);
        }
    }

    private void setupBottomMenu(BottomNavigationView bv) {
        // Codes "1", "2", "3" and "4" select the BaJie, ShaProxy, WuKong and My tabs. Example:
        // with codes "1,2,3,4" and isShaProxy false, the visible list is [1,3,4], menu items 0 to
        // 2 get those tabs, and item 3 is hidden.
        final String[] str = AppInfo.getTabCodes().split(",");
        int count = bv.getMenu().size();
        boolean tabBaJie = AA.isTabBaJie();
        boolean shaProxy = AA.isShaProxy();
        boolean wuKong = AA.isWuKong();
        List<CharSequence> codes = new ArrayList<>();
        for (int idx = 0; idx < count; idx++) {
            // A code is dropped only when its own flag is off; code "4" is always kept.
            if ((!tabBaJie && "1".equals(str[idx])) || (!shaProxy && "2".equals(str[idx])) || (!wuKong && "3".equals(str[idx]))) {
                // is hidden
            } else {
                codes.add(str[idx]);
            }
        }
        int visibleCount = codes.size();
        // Visible codes are packed into the first menu positions, so a tab's position can be lower
        // than its place in the code string.
        for (int idx = 0; idx < count; idx++) {
            if (idx < visibleCount) {
                addTabForCode(idx, (String)codes.get(idx), bv);
            } else {
                bv.getMenu().getItem(idx).setVisible(false);
            }
        }
        // Built only after every TabEntry has been added; initLayout calls restoreState on it
        // right after this method.
        tabSwitcher = new TabSwitcher(tabItems, getTabHost());
    }

    private boolean onBottomItemSelected(MenuItem menuItem) {
        // Each menu id maps to a fixed index in tabItems, which is the same as its menu position.
        switch (menuItem.getItemId()) {
            case R.id.tab_00:
                tabSwitcher.selectTab(0);
                break;
            case R.id.tab_01:
                tabSwitcher.selectTab(1);
                break;
            case R.id.tab_02:
                tabSwitcher.selectTab(2);
                break;
            case R.id.tab_03:
                tabSwitcher.selectTab(3);
                break;
        }
        // After a switch to the WuKong tab, and unless the user has turned the tips off or the
        // rule is already cached as enabled, the Zhihu rule is looked up again. showZhihuDialog
        // returns early unless that rule exists and is enabled.
        if (getCurrentActivity() instanceof Tab2WuKongAct && !PrefsHelper.getBoolean("sp_zhi_hu_x_file", false) && !zhihuEnabled.get()) {
            AppRule appRule = AppRuleDao.findZhihuRule();
            zhihuEnabled.set(appRule != null && appRule.isEnable);
            showZhihuDialog();
        }
        return true;
    }

    /**
     * The clipboard is cleared on both import and cancel, so the same link is not offered again
     * when onResume next runs checkClipboardZip.
     */
    private void onImportZipClicked(String url, DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.clearClipboard(this);
        // The URL is passed to SubscribeRulesAct under "url_to_save_key" only while AA reports
        // active; otherwise only a toast is shown.
        if (AA.getInstance().isActive()) {
            Bundle bundle = new Bundle();
            bundle.putString("url_to_save_key", url);
            IntentHelper.startActivity(this, SubscribeRulesAct.class, bundle);
            return;
        }
        ToastUtils.showRes(this, R.string.ad_gone_active_0);
    }

    private void onImportZipCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.clearClipboard(this);
    }

    private void startApkDownload(VersionInfo version) {
        // With an empty download URL nothing happens, and no dialog is shown.
        if (!TextUtils.isEmpty(version.downloadUrl)) {
            downloadDialog = new ProgressDialog(this);
            downloadDialog.setMessage(getString(R.string.download_apk, version.releaseName));
            downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Both numbers are in kilobytes, because onProgress divides the byte counts by 1024
            // before setting them.
            downloadDialog.setProgressNumberFormat("%1dK/%2dK");
            // The dialog cannot be cancelled, so it stays up until a callback dismiss it;
            // onDownloadFailed and onDownloadError do that in this class.
            downloadDialog.setCancelable(false);
            downloadDialog.show();
            // On Android 10 and later, legacy storage still writes to the public Downloads folder,
            // while scoped storage writes to the app-specific "apks" folder. Older versions use
            // Downloads. The file is always named versionName plus ".apk".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Environment.isExternalStorageLegacy()) {
                    UpdateDownloader.download(version.downloadUrl,
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                            version.versionName + ".apk",
                            this);
                } else {
                    UpdateDownloader.download(version.downloadUrl,
                        getExternalFilesDir("apks").getPath(),
                        version.versionName + ".apk",
                        this);
                }
            } else {
                UpdateDownloader.download(version.downloadUrl,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                        version.versionName + ".apk",
                        this);
            }
        }
    }

    /**
     * i is the menu position being filled. Position 0 uses the TabEntry constructor with a
     * trailing true, and every later position uses the two-argument form. A code other than 1 to 4
     * changes neither the menu item nor tabItems.
     */
    private void addTabForCode(int i, String code, BottomNavigationView bv) {
        MenuItem mi = bv.getMenu().getItem(i);
        if ("1".equals(code)) {
            mi.setIcon(R.drawable.ic_bajie_small);
            mi.setTitle(R.string.app_ba_jie);
            if (i == 0) tabItems.add(new TabEntry(this, Tab1BaJieAct.class, true));
            else tabItems.add(new TabEntry(this, Tab1BaJieAct.class));
        } else if ("2".equals(code)) {
            mi.setIcon(R.drawable.ic_proxy_small);
            mi.setTitle(R.string.app_sha_proxy);
            if (i == 0) tabItems.add(new TabEntry(this, Tab5ShaProxyAct.class, true));
            else tabItems.add(new TabEntry(this, Tab5ShaProxyAct.class));
        } else if ("3".equals(code)) {
            mi.setIcon(R.drawable.ic_wukong_small);
            mi.setTitle(R.string.app_wu_kong);
            if (i == 0) tabItems.add(new TabEntry(this, Tab2WuKongAct.class, true));
            else tabItems.add(new TabEntry(this, Tab2WuKongAct.class));
        } else if ("4".equals(code)) {
            mi.setIcon(R.drawable.ic_avatar_small);
            mi.setTitle(R.string.app_my);
            if (i == 0) tabItems.add(new TabEntry(this, Tab4MyAct.class, true));
            else tabItems.add(new TabEntry(this, Tab4MyAct.class));
        }
    }

    private void showZhihuDialog() {
        // The dialog is shown only when the Zhihu app can be launched, its rule is enabled, the
        // allow-Xposed flag is not yet present, and the activity is not finishing.
        if (!AppPackageUtils.canLaunchPackage(this, "com.zhihu.android")) return;
        if (!zhihuEnabled.get()) return;
        if (XposedFileUtils.hasAllowXposedFlag()) return;
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
            .setMessage(R.string.ad_app_zhi_hu)
            .setPositiveButton(R.string.btn_create, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Marks the step so the permission grant callback can show this dialog again.
                    // If permission is already held, goHome runs at once instead.
                    pendingAction = 1;
                    if (Tab0MainAct.this.checkStoragePermission()) {
                        Tab0MainAct.this.goHome();
                    }
                }
            }).setNegativeButton(R.string.btn_copy_file, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the flag file path as plain text so the user can paste it elsewhere.
                    ClipData clip = ClipData.newPlainText("zhihu", "/sdcard/zhihu/.allowXposed");
                    cb.setPrimaryClip(clip);
                    ToastUtils.show(Tab0MainAct.this, R.string.copy_content_success);
                }
            }).setNeutralButton(R.string.btn_cancel_tips, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    paramDialogInterface.dismiss();
                    // Sets "sp_zhi_hu_x_file" to true, which stops onBottomItemSelected from
                    // offering this dialog again.
                    PrefsHelper.put("sp_zhi_hu_x_file", true);
                }
            }).create().show();
    }


    @Override
    public void finish() {
        // In hidden-app mode finishAndRemoveTask is used, which also removes the task from the
        // recents list.
        if (AA.isHiddenApp()) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 71 is the request code onNavigationItemSelected uses for SettingsActivity. The activity
        // restarts only when AA reports that the theme changed.
        if (requestCode == 71 && AA.takeThemeChanged()) {
            restartActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives null, which selectTabFromIntent treats like an empty string
            // and ignores.
            tabIndex = intent.getStringExtra("tabIndex");
            selectTabFromIntent();
        }
    }

    private void selectTabFromIntent() {
        // tabIndex is matched case-insensitively against each entry's tag. The first match's
        // position picks the menu id to select, so the bar's highlight and the shown tab change
        // together.
        if (!TextUtils.isEmpty(tabIndex)) {
            int index = 0;
            for (TabEntry tabEntry : tabItems) {
                if (StringUtils.equalsIgnoreCase(tabIndex, tabEntry.tag)) {
                    switch (index) {
                        case 0: {
                            bottomNav.setSelectedItemId(R.id.tab_00);
                            break;
                        }
                        case 1: {
                            bottomNav.setSelectedItemId(R.id.tab_01);
                            break;
                        }
                        case 2: {
                            bottomNav.setSelectedItemId(R.id.tab_02);
                            break;
                        }
                        case 3: {
                            bottomNav.setSelectedItemId(R.id.tab_03);
                            break;
                        }
                    }
                    break;
                }
                // index counts the entries before the match. A match at position 4 or later
                // selects nothing.
                index++;
            }
            // Cleared whether or not a tag matched, so a later call does not apply the same
            // request again.
            tabIndex = "";
        }
    }

    private void showAutoDownloadDialog(String url) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.auto_download_zip_file_title)
            .setMessage(getString(R.string.auto_download_zip_file_content, url))
            .setPositiveButton(R.string.btn_import, (dialog, which) -> onImportZipClicked(url, dialog, which))
            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> onImportZipCancelled(dialog, which))
            .setCancelable(false)
            .show();
    }

    private void checkClipboardZip() {
        String clipboardUrl = AppUtils.getClipboardText(this);
        if (StringUtils.isNotEmpty(clipboardUrl)
            && StringUtils.startsWith(clipboardUrl, "http")
            && StringUtils.contains(clipboardUrl, "ys8")
            && StringUtils.endsWith(clipboardUrl, ".zip")) {
            showAutoDownloadDialog(clipboardUrl);
        }
    }

    private void cancelNotificationsAndStartProxy() {
        // Runs only when AA reports not foreground. Two notifications are cancelled by using
        // string resource ids as notification ids, and a stop intent goes to AdProxyService unless
        // its state is 6.
        if (!AA.isForeground()) {
            AS.startKeepAlive(this);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(R.string.app_name);
            }
            if (nm != null) {
                nm.cancel(R.string.app_label_name);
            }
            if (AdProxyService.state != 6) {
                startService(AdProxyService.getStopIntent(this));
            }
        }
    }

    private void checkUpdateOnStart() {
        try {
            // getPreferences(0) is this activity's private preference file, and the check runs
            // only when UpdateHelper.shouldCheck allows it for those preferences. Any exception is
            // printed and swallowed, so the rest of initLayout still runs.
            if (UpdateHelper.shouldCheck(getPreferences(0))) {
                new UpdateHelper.UpdateBuilder()
                    .setAppInfo(AppInfo.getCurrent())
                    .setSilent(true)
                    .setPreferences(getPreferences(0))
                    .setCurrentVersion(500005)
                    .build().check(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle paramBundle) {
        super.onPostCreate(paramBundle);
        AppUtils.checkSpyViewFlag(this);
        // On first launch only the guide opens and the flag is set. Remote config and the version
        // migration wait until a later launch.
        boolean hasShownGuide = PrefsHelper.getBoolean("sp_has_show_guide_key", false);
        if (hasShownGuide) {
            loadRemoteConfig();
            runVersionMigration();
        } else {
            IntentHelper.startActivity(this, NewGuideActivity.class);
            PrefsHelper.put("sp_has_show_guide_key", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, which matches the single permission in
        // storagePermissions. A denial leaves pendingAction as it was.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                showZhihuDialog();
                pendingAction = 0;
            } else if (pendingAction == 2) {
                if (pendingUpdate != null) {
                    startApkDownload(pendingUpdate);
                }
                pendingAction = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AA.getInstance().paused = false;
        // The theme check is skipped on the first resume after initLayout, while needsStartup is
        // still true.
        if (!needsStartup) {
            SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(this);
            String theme = pf.getString("sp_key_theme", "1");
            // Themes "2" and "4" follow the system night mode. Example: theme "4", night on and
            // themeMode 1 gives setThemeMode(3) and a restart; night off and themeMode 0 gives
            // setThemeMode(1) and a restart.
            if (TextUtils.equals(theme, "2") || TextUtils.equals(theme, "4")) {
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES) {
                    if (themeMode == 1) {
                        if (TextUtils.equals(theme, "2")) {
                            AA.setThemeMode(0);
                            AA.setThemeChanged(true);
                        } else if (TextUtils.equals(theme, "4")) {
                            AA.setThemeMode(3);
                            AA.setThemeChanged(true);
                        }
                    }
                } else {
                    if (themeMode != 1) {
                        AA.setThemeMode(1);
                        AA.setThemeChanged(true);
                    }
                }
                if (AA.takeThemeChanged()) {
                    restartActivity();
                    // Returns early so the rest of the resume work is not done on an activity that
                    // is being restarted.
                    return;
                }
            }
        }
        if (navView != null) {
            navView.setCheckedItem(R.id.nav_home);
        }
        if (needsStartup) {
            needsStartup = false;
            cancelNotificationsAndStartProxy();
        }
        // The proxy service is stopped, then started again 600 ms later through the navigation
        // view's message queue.
        if (AA.takeProxyRestart()) {
            AdProxyService.stop(this);
            navView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdProxyService.start(Tab0MainAct.this);
                }
            }, 600);
        }
        if (AA.takeRestartPending()) {
            AA.getInstance().refreshAll();
        }
        // The clipboard is read only after the view requests focus, and the read is posted so it
        // runs afterwards; Android 10 and later let only the focused app read the clipboard.
        if (AA.getInstance().isActive()) {
            navView.requestFocus();
            navView.post(() -> {
                checkClipboardZip();
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initLayout can pass the bundle to restoreState; the bundle is null on a
        // fresh start.
        tabSwitcher.saveState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drawer and checks the home item again, so the user comes back to the plain
        // home state.
        closeDrawerToHome();
    }

    @Override
    public void onDownloadFailed(Exception e) {
        // Only dismisses the dialog. Unlike onDownloadError, it shows no message.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_about: {
                openAbout();
                break;
            }
            case R.id.nav_home: {
                closeDrawerToHome();
                break;
            }
            case R.id.nav_settings: {
                // Uses request code 71 so that onActivityResult can detect a theme change made in
                // settings.
                startActivityForResult(new Intent(this, SettingsActivity.class), 71);
                break;
            }
            case R.id.nav_statistic: {
                startActivity(new Intent(this, StatisticsActivity.class));
                break;
            }
        }
        return true;
    }

    public void loadRemoteConfig() {
        // User info is fetched only when the auth token, refresh token and email are all stored
        // and the nickname is still empty. A null response and any error leave AccountStore
        // unchanged.
        if (!AccountStore.hasAuthTokenSet() || !AccountStore.hasRefreshTokenSet()
            || !AccountStore.hasEmailSet() || !TextUtils.isEmpty(AccountStore.getNickname())) {
            return;
        }
        AccountApi.getUserInfo(new ApiCallback<UserDetailResponse>() {
            @Override
            public void onSuccess(UserDetailResponse paramAnonymousUserDetailResponse) {
                if (paramAnonymousUserDetailResponse != null) {
                    AccountStore.applyUserInfo(paramAnonymousUserDetailResponse);
                }
            }

            @Override
            public void onFinish() {}

            @Override
            public void onError(ErrorInfo paramAnonymousErrorInfo) {}
        });
    }

    @Override
    public void onProgress(int downloaded, int total) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            // Both values use integer division into kilobytes. Example: a total of 1,536,000 bytes
            // gives a maximum of 1500.
            downloadDialog.setMax(total / 1024);
            downloadDialog.setProgress(downloaded / 1024);
        }
    }

    @Override
    public void initLayout(Bundle paramBundle) {
        // Set before the first onResume, which reads it to run the one-time startup step.
        needsStartup = true;
        setContentView(R.layout.act_tab_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        // Must exist before setupBottomMenu, which fills this list and creates the tabSwitcher
        // that restoreState uses two lines later.
        tabItems = new ArrayList<>();
        bottomNav = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        setupBottomMenu(bottomNav);
        bottomNav.setOnNavigationItemSelectedListener(item -> onBottomItemSelected(item));
        tabSwitcher.restoreState(paramBundle);
        TelemetryStarter.start(this.getApplication(), "APP_CENTER_APP_SECRET", Analytics.class);
        checkUpdateOnStart();
        // Runs after restoreState, so a tab asked for in the intent wins over the restored tab.
        selectTabFromIntent();
        AA.getInstance().registerXposedListener();
    }

    @Override
    public void onVersionChecked(boolean available, VersionInfo v) {
        // No dialog is shown once the activity is finishing.
        if (available && !isFinishing()) {
            showUpgradeDialog(v);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        // Checks only the one write-storage permission. If it is missing, a request goes out with
        // code 6699 and false is returned, so the caller's step waits for
        // onRequestPermissionsResult.
        if (checkSelfPermission(storagePermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 6699);
            return false;
        }
    }

    protected void openAbout() {
        IntentHelper.startActivity(this, AboutActivity.class);
    }

    public void closeDrawerToHome() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        if (navView != null) {
            navView.setCheckedItem(R.id.nav_home);
        }
    }

    @Override
    public void onDownloadError(String message) {
        // A finishing activity gets no dialog changes and no error message.
        if (isFinishing()) return;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        UpdateHelper.showErrorMessage(this, message);
    }

}
