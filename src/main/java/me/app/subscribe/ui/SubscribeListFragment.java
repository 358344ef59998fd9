/*
 * Downloads a rule-subscription manifest from the URL passed in the fragment arguments, fetches
 * its zip archive and checks it by MD5, then builds an import config for the installed packages
 * that are not core system packages. The list shows one row per package with its total rule count
 * and latest update time, newest first. loadSubscribeList does all network, file and parsing work
 * inside a BackgroundTask and hands the sorted list to onResult. onResult refills allItems and
 * filteredItems and then starts clearPackageCaches to fill in app names. extractPath, set during
 * loading, is what onItemClick later passes to the detail screen.
 */
package me.app.subscribe.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.accessibility.AppLists;
import app.accessibility.ImportConfig;
import app.accessibility.PackageRules;
import app.accessibility.ReplaceRules;

import app.rule.ShareAppInfo;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.none.ui.AA;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.app.skip.model.UpdateInfo;
import me.app.skip.utils.MyDownloadUtils;

import task.BackgroundTask;

import app.ui.rules.SubscribeAppItem;

import app.common.ToastUtils;

import text.StringUtils;

import archive.ArchiveWriter;

/**
 * Rows are SubscribeAppItem objects, and allItems, filteredItems and adapter are used here without
 * being declared in this class.
 */
public class SubscribeListFragment extends BaseListFragment<SubscribeAppItem> {

    /**
     * Manifest URL from the "a_url_k" argument; it is empty when absent, and then onCreate closes
     * the activity.
     */
    private String sourceUrl;

    /**
     * Directory under the app files dir named after the archive's MD5. It stays null until a
     * manifest with both a zip URL and an MD5 has been loaded, and while it is null, item clicks
     * do nothing.
     */
    private String extractPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on readArguments having filled sourceUrl already; with no URL there is nothing to
        // load, so the host activity is finished instead of showing an empty list.
        if (StringUtils.isNotEmpty(sourceUrl)) {
            loadSubscribeList();
        }else {
            getActivity().finish();
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Reads from getArguments() rather than the parameter; a missing bundle and a missing key
        // both yield an empty string, never null.
        sourceUrl = getArguments() != null ? getArguments().getString("a_url_k", "") : "";
    }

    /**
     * Resolves app names for every loaded item off the main thread, then redraws the list.
     * allItems and filteredItems hold the same item objects, so the names appear in both.
     */
    protected void clearPackageCaches() {
        BackgroundTask<Boolean> task = new BackgroundTask<Boolean>() {
            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }

            @Override
            protected Boolean runInBackground() throws Exception {
                PackageManager packageManager = AA.getInstance().getPackageManager();
                for (SubscribeAppItem appItem : allItems) {
                    // Fills the name on each item's replaceInfo in place; the visible rows change
                    // only when onFinish calls notifyDataSetChanged.
                    AppUtils.fillAppNameByPkg(packageManager, appItem.replaceInfo);
                }
                return true;
            }
        };
        task.execute();
    }

    @Override
    public void onItemClick(View v, SubscribeAppItem item) {
        // Clicks are ignored until a load has set extractPath. The subtitle serves as the package
        // name, and its app label is looked up for the title.
        if (StringUtils.isNotEmpty(extractPath)){
            Bundle bundle = new Bundle();
            bundle.putString("a_path_k", extractPath);
            bundle.putString("a_pkg_k", item.getSubtitle());
            bundle.putString("a_title_k", AppPackageUtils.getAppLabelByPackage(item.getSubtitle()));
            FrgWithAct.startWithType(getActivity(), 10001, bundle);
        }
    }

    public void loadSubscribeList() {
        BackgroundTask<List<SubscribeAppItem>> task = new BackgroundTask<List<SubscribeAppItem>>() {

            @Override
            public void onFinish() {
                // Hides the progress shown in onStart.
                dismissProgress();
            }

            @Override
            public void onError(Exception error) {
                // Shows the failure's localized message as a toast.
                ToastUtils.showText(getContext(), error.getLocalizedMessage());
            }

            @Override
            protected void onStart() {
                showProgress();
            }

            @Override
            protected List<SubscribeAppItem> runInBackground() throws Exception {
                List<SubscribeAppItem> list = new ArrayList<>();
                // The manifest must carry fullUpdate with a non-empty zipUrl and zipMd5. Otherwise
                // zipFile stays null, nothing is parsed, and an empty list comes back and clears
                // the rows shown.
                UpdateInfo updateInfo = MyDownloadUtils.fetchJsonResponse(sourceUrl);
                String md5 = "";
                File zipFile = null;
                if (updateInfo != null
                        && updateInfo.fullUpdate != null
                        && StringUtils.isNotEmpty(updateInfo.fullUpdate.zipUrl)){
                    md5 = updateInfo.fullUpdate.zipMd5;
                    if (StringUtils.isNotEmpty(md5)) {
                        // Both paths are keyed by the MD5, so a manifest with a new hash gets a
                        // new file and directory; for example, md5 abc gives files/abc and
                        // files/abc.zip.
                        extractPath = new File(getContext().getFilesDir(), md5).getAbsolutePath();
                        zipFile = new File(getContext().getFilesDir(), md5 + ".zip");
                        // Download the archive only when no valid copy is present
                        ArchiveWriter writer = new ArchiveWriter(zipFile);
                        // A cached archive is reused only if it is valid and its hash matches.
                        // fileMd5 returns an empty string for a missing file, so the first load
                        // always downloads.
                        if (!writer.isValid() || !md5.equalsIgnoreCase(fileMd5(zipFile))) {
                            // downloadFile reports failure through a non-empty message rather than
                            // an exception, so the message is rethrown here to abort the
                            // background work.
                            String errorMsg = MyDownloadUtils.downloadFile(updateInfo.fullUpdate.zipUrl, zipFile);
                            if (StringUtils.isNotEmpty(errorMsg)) {
                                throw new Exception(errorMsg);
                            }
                            // Checks the fresh download; on mismatch checkMd5 deletes the file, so
                            // the next load downloads again instead of reusing the bad copy.
                            checkMd5(md5, zipFile);
                        }
                    }
                }
                ImportConfig ruleConfig = null;
                if (zipFile != null && zipFile.exists()) {
                    // Parsing runs only for an archive that exists and passes isValid; otherwise
                    // ruleConfig stays null and the returned list is empty.
                    ArchiveWriter writer = new ArchiveWriter(zipFile);
                    if (writer.isValid()) {
                        // Collects installed package names, skipping those in
                        // AppLists.coreSystemPackages; this set, the MD5 and the archive are what
                        // MyRulesParser builds the config from.
                        List<ApplicationInfo> allApps = com.lorrivex.sunflower.assistant.utils.AppPackageUtils.getInstalledApplications(getContext());
                        Set<String> allPkgs = new HashSet<>();
                        for (ApplicationInfo app : allApps) {
                            if (AppLists.coreSystemPackages.contains(app.packageName)) {
                                continue;
                            }
                            allPkgs.add(app.packageName);
                        }
                        ruleConfig = MyRulesParser.buildImportConfig(getContext(), md5, allPkgs, zipFile);
                    }
                }

                // Entries of the same package are merged: sizes add up, the newest update time wins
                if (ruleConfig != null) {
                    // Maps a package name to the ShareAppInfo already added to the list, so later
                    // groups add to that row instead of creating a second one.
                    Map<String, ShareAppInfo> map = new HashMap<>();
                    {
                        List<PackageRules> packageRules = ruleConfig.rules;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            // This first group adds a row for each entry with rules without
                            // consulting the map. Entries without rules are skipped here and in
                            // every later group.
                            for (PackageRules rules : ruleConfig.rules) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = new ShareAppInfo();
                                shareAppInfo.pkg = rules.p;
                                shareAppInfo.size = rules.ruleCount();
                                shareAppInfo.updateTime = rules.latestUpdateTime();
                                list.add(new SubscribeAppItem(shareAppInfo));
                                map.put(shareAppInfo.pkg, shareAppInfo);
                            }
                        }
                    }
                    {
                        List<PackageRules> packageRules = ruleConfig.dirs;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (PackageRules rules : ruleConfig.dirs) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                // Example: if the first group gave package X 3 rules at time T1
                                // and this group gives X 2 rules at a later T2, the row becomes 5
                                // rules at T2; an earlier T2 would leave T1 in place.
                                ShareAppInfo shareAppInfo = map.get(rules.p);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.p;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    // Only a time that compareTimes judges strictly greater
                                    // replaces the stored one; an equal time leaves it unchanged.
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                    {
                        // This group and the four ReplaceRules groups after it merge the same way,
                        // but they key on pkg rather than p.
                        List<ReplaceRules> packageRules = ruleConfig.wuKongBlockViews;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (ReplaceRules rules : ruleConfig.wuKongBlockViews) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = map.get(rules.pkg);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.pkg;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                    {
                        List<ReplaceRules> packageRules = ruleConfig.wuKongBlockComponents;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (ReplaceRules rules : ruleConfig.wuKongBlockComponents) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = map.get(rules.pkg);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.pkg;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                    {
                        List<ReplaceRules> packageRules = ruleConfig.wuKongBlockUrls;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (ReplaceRules rules : ruleConfig.wuKongBlockUrls) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = map.get(rules.pkg);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.pkg;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                    {
                        List<ReplaceRules> packageRules = ruleConfig.wuKongRules;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (ReplaceRules rules : ruleConfig.wuKongRules) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = map.get(rules.pkg);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.pkg;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                    {
                        List<ReplaceRules> packageRules = ruleConfig.wuKongReplaces;
                        if (packageRules != null && !packageRules.isEmpty()) {
                            for (ReplaceRules rules : ruleConfig.wuKongReplaces) {
                                if (!rules.hasRules()) {
                                    continue;
                                }
                                ShareAppInfo shareAppInfo = map.get(rules.pkg);
                                String updateTime = rules.latestUpdateTime();
                                if (shareAppInfo == null) {
                                    shareAppInfo = new ShareAppInfo();
                                    shareAppInfo.pkg = rules.pkg;
                                    shareAppInfo.size = rules.ruleCount();
                                    shareAppInfo.updateTime = updateTime;
                                    list.add(new SubscribeAppItem(shareAppInfo));
                                    map.put(shareAppInfo.pkg, shareAppInfo);
                                } else {
                                    shareAppInfo.size += rules.ruleCount();
                                    if (StringUtils.compareTimes(updateTime, shareAppInfo.updateTime) > 0) {
                                        shareAppInfo.updateTime = updateTime;
                                    }
                                }
                            }
                        }
                    }
                }

                list.sort(new Comparator<SubscribeAppItem>() {
                    @Override
                    public int compare(SubscribeAppItem o1, SubscribeAppItem o2) {
                        // Passing o2 before o1 makes the order descending, so the most recently
                        // updated packages come first.
                        return StringUtils.compareTimes(o2.replaceInfo.updateTime, o1.replaceInfo.updateTime);
                    }
                });
                return list;
            }

            @Override
            protected void onResult(List<SubscribeAppItem> data) throws Exception {
                // Both lists are replaced with the same items, so any filter applied before the
                // reload is dropped.
                filteredItems.clear();
                allItems.clear();
                filteredItems.addAll(data);
                allItems.addAll(data);
                adapter.notifyDataSetChanged();

                // Names are filled after the rows are already shown, so rows first appear without
                // them and refresh when that second task finishes.
                clearPackageCaches();
            }
        };
        task.execute();
    }

    /** Deletes the archive and throws when its MD5 is not the manifest's. */
    static void checkMd5(String md5, File zipFile) throws Exception {
        // fileMd5 yields lowercase hex, so the case-insensitive compare also accepts a manifest
        // hash written in uppercase.
        if (!md5.equalsIgnoreCase(fileMd5(zipFile))) {
            zipFile.delete();
            throw new Exception("Checksum mismatch: " + zipFile.getName());
        }
    }

    private static String fileMd5(File file) throws Exception {
        // A null, missing or non-regular file yields an empty string, which cannot equal the
        // non-empty manifest hash, so callers treat it as a mismatch.
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // Reads in 8 KB chunks so large archives are hashed without loading them whole; only
            // the bytes read in each pass are fed to the digest.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits, high nibble first, giving 32
        // characters. The 0xf mask undoes sign extension: byte -1 gives (b >> 4) & 0xf = 15 and b
        // & 0xf = 15, so "ff".
        for (byte b : digest.digest()) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
