package com.lorrivex.sunflower.xp;

import android.app.Activity;
import android.app.AndroidAppHelper;
import android.os.Build;
import android.os.Environment;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.xp.model.AdEntry;

import java.io.File;

import clip.RulePaths;

/** The module's entry, named in assets/xposed_init. */
public class AdNoneModule extends AdNoneHook {
    public AdNoneModule() {
        super("com.ixbevan.star.wars");
    }

    @Override
    public void initZygote(StartupParam startupParam) {
        moduleClassName = getModuleClassName();
    }

    @Override
    public AdEntry resolveActivityModel(Activity activity) {
        return getModelByName(activity.getClass().getName());
    }

    @Override
    public String getSelfPackage() {
        return modulePackage;
    }

    @Override
    public AdEntry getModelByName(String name) {
        return rules == null ? null : rules.getEntry(name);
    }

    @Override
    public String getModuleClassName() {
        return "com.lorrivex.sunflower.none.ui.tabs.Tab2WuKongAct";
    }

    /** Where the app copies an app's rules file: from Android P on the app's own data folder, before it the system's shared one. */
    @Override
    public String getRulesPath(String pkg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return RulePaths.getActRulesPath();
        }
        try {
            return AndroidAppHelper.currentApplication().getPackageManager().getApplicationInfo(pkg, 0).dataDir + "/.rules/";
        } catch (Exception e) {
            return Environment.getDataDirectory() + "/data/" + pkg + "/.rules/";
        }
    }

    /** An app that has rules is hooked even as a system app. */
    @Override
    public boolean isExcludedPackage(String pkg) {
        return new File(getRulesPath(pkg), pkg + ".txt").exists();
    }

    /** Every app but those that the app never lists: itself and its kin, the Xposed installer, the system UI. */
    @Override
    public boolean isInWhiteList(String pkg) {
        return !AppPackageUtils.protectedPackages.contains(pkg);
    }
}
