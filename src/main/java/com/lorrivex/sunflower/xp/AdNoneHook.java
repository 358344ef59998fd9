package com.lorrivex.sunflower.xp;

import android.app.Activity;
import android.app.AndroidAppHelper;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorrivex.sunflower.xp.helper.AdRulesHelper;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.xp.hooker.ClassHooker;
import com.lorrivex.sunflower.xp.hooker.ProviderHooker;
import com.lorrivex.sunflower.xp.hooker.ResourceHooker;
import com.lorrivex.sunflower.xp.hooker.RuleStore;
import com.lorrivex.sunflower.xp.hooker.UrlHooker;
import com.lorrivex.sunflower.xp.hooker.ViewHooker;
import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.AppRule;
import com.lorrivex.sunflower.xp.model.SpyViewInfo;
import com.google.gson.reflect.TypeToken;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import activity.ActivityHooker;

import env.EnvChecker;

import exif.FileCommentReader;

import framework.SystemHooker;

import com.google.gson.Gson;

import alsanex.AlsaNexLoader;
import alsanex.UrlRewriteLoader;

import plugin.PluginHooker;

import spy.SpyViewHooker;
import hook.view.hide.ViewHider;

import text.StringUtils;

import debug.DebugLog;
import utils.TipsToaster;

public abstract class AdNoneHook implements IXposedHookLoadPackage, IXposedHookZygoteInit {
    public abstract AdEntry resolveActivityModel(Activity activity);

    public abstract String getSelfPackage();

    private static AtomicBoolean queryStarted;
    public abstract AdEntry getModelByName(String name);

    private static XSharedPreferences sharedPrefs ;
    public static AppRule rules;

    public static WeakReference<Activity> topActivity;
    public static SpyViewInfo xpConfig;



    private static boolean spyViewEnabled = false;
    public static boolean isDebug = false;

    public static String moduleClassName;
    public static String modulePackage;
    public static String rulesDir = null;
    // 模块类名
    public abstract String getModuleClassName() ;
    public abstract String getRulesPath(String str);
    public abstract boolean isExcludedPackage(String str);
    public abstract boolean isInWhiteList(String str);

    static {
        queryStarted = new AtomicBoolean(false);
    }

    public AdNoneHook(String className) {
        modulePackage = className;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            sharedPrefs = new XSharedPreferences(className,"x_sp_ad_wars");
            sharedPrefs.makeWorldReadable();
        }
    }

    private void handleAndroidPackage(XC_LoadPackage.LoadPackageParam param){
        DebugLog.ifDebug();
        if(!hasRulesDir()){
            EnvChecker.prepare();
        }
        try {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && StringUtils.equalsIgnore(Build.MANUFACTURER,"SAMSUNG")){
                DebugLog.ifDebug();
            } else {
                new SystemHooker(this).hook(param);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isSpyView2(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if(sharedPrefs != null){
                sharedPrefs.reload();
                if (DebugLog.ifDebug()) {
                    new StringBuilder().append(" _AdHook_  isSpyView() -> ").append(sharedPrefs.getBoolean("sp_is_spy_view_key", false));
                }
                return sharedPrefs.getBoolean("sp_is_spy_view_key", false);
            }
        }
        return spyViewEnabled;
    }

    public static void querySpyView(Context context){
        if(context == null){
            if (DebugLog.ifDebug()) {
                new StringBuilder().append("context is null -> ").append(spyViewEnabled);
            }
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            querySpyViewMediaStore(context);
        } else {
            querySpyViewProvider(context);
        }
    }

    public static void querySpyViewMediaStore(Context context){
        spyViewEnabled = false;
        try{
            Uri avatarsUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            String[] projection = new String[]{
                    MediaStore.Images.Media._ID
            };

            String[] selectionArgs = new String[]{modulePackage+".png"};
            String selection =  "_display_name =? and relative_path like '%/rules%' ";

            try (Cursor cursor = context.getContentResolver().query(avatarsUri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {

                    // Get the ID for the first file found
                    int id = cursor.getInt(0);

                    // Build contentUri for specific file
                    Uri contentUri = ContentUris.withAppendedId(avatarsUri, id);

                    try (ParcelFileDescriptor pfd = context.getContentResolver().
                            openFileDescriptor(contentUri, "r"))
                    { // Get FileDescriptor
                        FileDescriptor fd = pfd.getFileDescriptor();

                        FileCommentReader exifInterface = new FileCommentReader(fd);
                        String json = exifInterface.readComment("UserComment");

                        xpConfig = new Gson().fromJson(json, SpyViewInfo.class);

                        new StringBuilder().append("read xp config success: ").append(json);
                        spyViewEnabled = xpConfig != null && xpConfig.isSpyView;
                    }
                } else {
                    querySpyViewProvider(context);
                }
            } catch (Exception e){
                querySpyViewProvider(context);
            }
        } catch (Exception ignored){
            querySpyViewProvider(context);
        }
        if (DebugLog.ifDebug()) {
            new StringBuilder().append("onQuerySpyView -> ").append(spyViewEnabled);
        }
    }

    public static void querySpyViewProvider(Context context){
        spyViewEnabled = false;
        try {
            Uri uri = Uri.parse("content://" + modulePackage + ".cfg.InnerProvider/boolean");
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                if(cursor.moveToNext()){
                    spyViewEnabled = cursor.getInt(0) == 1;
                    cursor.close();
                    if (DebugLog.ifDebug()) {
                        new StringBuilder().append("is spy view -> ").append(spyViewEnabled);
                    }
                }
            }
        } catch (Throwable e){
        }
        if (DebugLog.ifDebug()) {
            new StringBuilder().append("onQuerySpyView -> ").append(spyViewEnabled);
        }
    }

    public static boolean hasAdRules() {
        return rules != null &&
                rules.mAdMap != null &&
                rules.mAdMap.size() > 0 ;
    }

    public static void showAdTipsForCurrentApp() {
        showAdTips(AndroidAppHelper.currentApplication());
    }

    public static void showAdTips(Context context) {
        DebugLog.ifDebug();
        if((context == null || context instanceof Activity && ((Activity) context).isFinishing() )
                && topActivity.get() != null) {
            context = topActivity.get();
        }

        if(context == null) {
            context = AndroidAppHelper.currentApplication();
        }

        if(context == null || !hasAdRules() || ! rules.isOpen ) {
            DebugLog.ifDebug();
            return;
        }

        String adTips = rules.adTips;
        if (!TextUtils.isEmpty(adTips)) {
            TipsToaster.show(context, adTips, rules.isDef);
        }
    }

    public static void showCustomTips(Context context, String adTips) {
        DebugLog.ifDebug();
        if((context == null || context instanceof Activity && ((Activity) context).isFinishing() )
                && topActivity.get() != null) {
            context = topActivity.get();
        }

        if(context == null) {
            context = AndroidAppHelper.currentApplication();
        }

        if(context == null || !hasAdRules() || ! rules.isOpen) {
            DebugLog.ifDebug();
            return;
        }

        if (!TextUtils.isEmpty(adTips)) {
            TipsToaster.show(context, adTips, rules.isDef);
        }
    }

    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam param) throws Throwable {
        final String packageName = param.packageName;
        if (DebugLog.ifDebug()) {
            new StringBuilder().append(" _AdHook_  enter package ").append(packageName);
        }
        try {
            XposedHelpers.callStaticMethod(Environment.class, "setUserRequired", false);
        } catch (Throwable ignored) {
        }

        if("android".equals(packageName)) {
            handleAndroidPackage(param);
            return;
        }

        String processName = param.processName;

        if(!param.isFirstApplication && !packageName.equals(processName) && !processName.startsWith("com.tencent.mm")) {
            if (DebugLog.ifDebug()) {
                new StringBuilder().append(" _AdHook_  enter process ").append(packageName).append("/").append(processName)
                        .append("not first main application");
            }
            return;
        }

        if(packageName.equals(getSelfPackage())){
            //hook 模块自身
            XposedHelpers.findAndHookMethod(getModuleClassName(), param.classLoader , "isModuleActive"
                    , XC_MethodReplacement.returnConstant(true));
            DebugLog.ifDebug();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                XposedHelpers.findAndHookMethod("android.app.ContextImpl",
                        param.classLoader, "checkMode", int.class, XC_MethodReplacement.DO_NOTHING);
            }
            return;
        }

        if("com.drakeet.purewriter".equals(packageName)){
            XposedBridge.log("ignore hook -> " + packageName);
            return;
        }

        // YouTube and packages for which isExcludedPackage() holds skip the white list and system app checks
        if(!"com.google.android.youtube".equals(packageName) && !isExcludedPackage(packageName)) {
            if (!isInWhiteList(packageName)) {
                if (DebugLog.ifDebug()) {
                    new StringBuilder().append(" _AdHook_ ").append(packageName).append(" is in white list");
                }
                return;
            }
            if(AppPackageUtils.isSystemApp(AndroidAppHelper.currentApplication(), packageName)){
                if (DebugLog.ifDebug()) {
                    new StringBuilder().append(" _AdHook_ ").append(packageName)
                            .append(" isAndroidApp() or isDisabledSystemApp()");
                }
                return;
            }
        }

        if (DebugLog.ifDebug()) {
            new StringBuilder().append(" _AdHook_ handleLoadPackage ").append(packageName);
        }

        XposedBridge.hookAllMethods(XposedHelpers.findClass("android.app.ActivityThread",
                param.classLoader), "performLaunchActivity", new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {

                if(rules == null){
                    return;
                }

                Application app = (Application) XposedHelpers.getObjectField(param.thisObject, "mInitialApplication");
                ClassLoader classLoader = (ClassLoader) XposedHelpers.callMethod(app, "getClassLoader", new Object[0]);

                AdEntry entryHook = rules.getEntry(packageName + ".Hook");
                if (entryHook != null && entryHook.isEnabled()) {
                    ProviderHooker.hook(rules, packageName, classLoader);
                }

                try {
                    Class<?> caseLoader = XposedHelpers.findClass("com.bytedance.sdk.openadsdk.api.plugin.e", classLoader);
                    XposedHelpers.setStaticObjectField(caseLoader, "a", null);
                } catch (Throwable ignored) {
                }
            }
        });

        XposedHelpers.findAndHookMethod(Application.class, "onCreate", new Object[]{
                new XC_MethodHook() {
                    @Override
                    protected void afterHookedMethod(MethodHookParam hookParam) throws Throwable {

                        if(!EnvChecker.isSupported()) {
                            return;
                        }

                        Object objectField = hookParam.thisObject;

                        if (objectField instanceof Context) {

                            Context context = (Context) objectField;

                            if(param.isFirstApplication) {
                                RuleStore.initStore(context, packageName);
                            }

                            if(!queryStarted.getAndSet(true)){
                                if (DebugLog.ifDebug()) {
                                    new StringBuilder().append(" _AdHook_ begin query ").append(packageName);
                                }
                                if (hasRulesDir() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                    new StringBuilder().append(" _AdHook_ ").append(packageName).append(" is run in virtual app");
                                    try {
                                        Uri avatarsUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                                        String[] projection = new String[]{
                                                MediaStore.Images.Media._ID
                                        };

                                        String[] selectionArgs = new String[]{packageName+".jpg"};
                                        String selection =  "_display_name =? and relative_path like '%/rules%' ";
                                        try (Cursor cursor = context.getContentResolver().query(avatarsUri, projection, selection, selectionArgs, null)) {
                                            if (cursor != null && cursor.moveToFirst()) {

                                                // Get the ID for the first file found
                                                int id = cursor.getInt(0);

                                                // Build contentUri for specific file
                                                Uri contentUri = ContentUris.withAppendedId(avatarsUri, id);

                                                try (ParcelFileDescriptor pfd = context.getContentResolver().
                                                    openFileDescriptor(contentUri, "r"))
                                                { // Get FileDescriptor
                                                    FileDescriptor fd = pfd.getFileDescriptor();

                                                    FileCommentReader exifInterface = new FileCommentReader(fd);
                                                    String json = exifInterface.readComment("UserComment");
                                                    Type TYPE = new TypeToken<AppRule>() {
                                                    }.getType();
                                                    rules = new Gson().fromJson(json, TYPE);
                                                    new StringBuilder().append("read rule success: ").append(json);
                                                }
                                            }
                                        } catch (Exception ignored){

                                        }
                                    } catch (Exception ignored){

                                    }
                                } else {

                                    rules = AdRulesHelper.loadRules(getRulesPath(packageName), packageName);
                                    new StringBuilder().append(" _AdHook_ ").append(packageName).append(" is run in Xposed -> ");
                                }
                                if (DebugLog.ifDebug()) {
                                    new StringBuilder().append(" _AdHook_ end query ").append(packageName);
                                }
                            }

                            ClassLoader classLoader = context.getClassLoader();

                            querySpyView(context);

                            if(isSpyView2()){
                                if (DebugLog.ifDebug()) {
                                    new StringBuilder().append(" _AdHook_ ").append(packageName).append(" -> spy views hook");
                                }
                                new SpyViewHooker().hookSpyViews(packageName);
                            } else if (DebugLog.ifDebug()) {
                                new StringBuilder().append(" _AdHook_ ").append(packageName).append(" -> don't spy views");
                            }

                            if(rules == null){
                                return;
                            }

                            new ClassHooker(AdNoneHook.this, packageName).hook(classLoader);
                            if (DebugLog.ifDebug()) {
                                new StringBuilder().append(" _AdHook_ ").append(packageName).append(" -> Application.onCreate() after");
                            }
                            if(rules != null){
                                AdEntry entryHook = rules.getEntry(packageName + ".Hook");
                                if (entryHook != null && entryHook.isEnabled()) {
                                    PluginHooker.hook(packageName, classLoader);
                                } else {
                                    DebugLog.ifDebug();
                                }

                                new ResourceHooker().hook(context, classLoader, rules);
                                new ActivityHooker().hook(classLoader, packageName);
                                new UrlHooker(AdNoneHook.this).hook(classLoader, packageName);
                                new ViewHooker(AdNoneHook.this).hook(classLoader, packageName);

                                if(rules.mViewMap.size() > 0) {
                                    new ViewHider(rules, packageName).installHooks();
                                }

                                if(rules.mUrlList.size() > 0) {
                                    UrlRewriteLoader.hookUrls(rules, classLoader);
                                }

                                if(rules.mHostList.size() > 0) {
                                    AlsaNexLoader.hookHosts(rules, classLoader);
                                }

                                if(rules.mAdMap != null){
                                    PackageManager pm = context.getPackageManager();
                                    for (Map.Entry<String, AdEntry> entry : rules.mAdMap.entrySet()) {
                                        AdEntry value = entry.getValue();
                                        if(value == null) continue;
                                        if (value.isDisable()) {
                                            AppPackageUtils.disableComponent(pm,new ComponentName(packageName, entry.getKey()));
                                        } else if (entry.getValue().isEnable()) {
                                            AppPackageUtils.enableComponent(pm, new ComponentName(packageName, entry.getKey()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        });
    }

    public boolean hasRulesDir(){

        if(!EnvChecker.isSupported()){
            return false;
        }

        if(rulesDir == null){
            rulesDir = buildRulesDir();
        }

        if(!TextUtils.isEmpty(rulesDir)) {
            try {
                File file = new File(rulesDir);
                return file.exists();
            } catch (Throwable ignored){

            }
        }
        if (DebugLog.ifDebug()) {
            new StringBuilder().append("rules dir -> ").append(rulesDir);
        }
        return false;
    }

    private String buildRulesDir(){
        if(!EnvChecker.isSupported()){
            return null;
        }
        String rulesDir = "";
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if(!TextUtils.isEmpty(rootPath)) {
                rulesDir = rootPath+"//"+modulePackage+"//rules";
            }
        } catch (Throwable e2) {
            DebugLog.ifDebug();
        }

        return rulesDir;
    }

}
