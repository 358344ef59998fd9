/*
 * Wraps Android's PackageManager and LauncherApps to list installed apps, resolve labels, icons
 * and versions, inspect an app's components and switch between launcher icon aliases. Single-app
 * lookups ask the current user's PackageManager first and then try each LauncherApps profile in
 * turn. findApplicationInfo and the three status-marking methods all share this two-step lookup.
 * Icon switching enables at most one of three activity aliases and disables the others;
 * restoreIconState drives it from the stored preference "sp_icon_status_key". Many helpers swallow
 * failures and return an empty list, empty string, zero, false or null instead of throwing.
 */
package com.lorrivex.sunflower.assistant.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;
import com.lorrivex.sunflower.none.ui.AppConfig;
import me.app.skip.model.AppRule;
import app.common.PrefsHelper;
import text.StringUtils;

import io.github.libxposed.service.XposedService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stateless static helpers; the only shared state is the protectedPackages set below.
 */
public class AppPackageUtils {

    // 不在应用列表中显示的包
    public static final Set<String> protectedPackages = new HashSet<String>() {{
        // Built with double-brace initialisation, so the set is an anonymous HashSet subclass. It
        // is public and mutable, and getVisibleApps consults it on every call; getAppsByFlag does
        // not filter by it.
        add("de.robv.android.xposed.installer");
        add("com.lorrivex.sunflower.xad");
        add("com.lorrivex.sunflower.xp.none");
        add("com.lorrivex.sunflower.assistant");
        add("com.lorrivex.sunflower.assistant.gestures");
        add("com.lorrivex.sunflower.links");
        add("me.app.xad");
        add("com.ixbevan.star.wars");
        add("com.ixbevan.star.wars.lite");
        add("com.ixbevan.star.wars.vxp");
        add("com.ixbevan.star.tasks");

        // The platform system UI package is also listed, so getVisibleApps drops it even when
        // showSystemApp is true.
        add("com.android.systemui");
    }};

    /**
     * Compares against the current state first, so an already disabled component gets no redundant
     * write. A component still in the DEFAULT state is not equal to DISABLED, so it gets an
     * explicit DISABLED setting.
     */
    public static void disableComponent(PackageManager pm, ComponentName componentName) {
        int state = pm.getComponentEnabledSetting(componentName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return;
        }

        // DONT_KILL_APP asks the system not to kill the owning app. This matters here because the
        // components toggled by switchLauncherIcon belong to this app itself.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * FLAG_SYSTEM is bit 0 (value 1), so masking and comparing with 1 tests exactly that bit.
     * Returns false when the package cannot be found by either lookup path.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        ApplicationInfo applicationInfo = findApplicationInfo(context, packageName);
        return (applicationInfo != null) && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
    }

    /**
     * Mirrors disableComponent. A component in the DEFAULT state is rewritten to an explicit
     * ENABLED, because DEFAULT does not equal ENABLED.
     */
    public static void enableComponent(PackageManager pm, ComponentName componentName) {
        int state = pm.getComponentEnabledSetting(componentName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return;
        }

        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    /**
     * Flag 2 leaves only the OldIcon alias enabled, and 3 leaves only GreenIcon enabled. Flag 4
     * disables all three, leaving none of these aliases enabled. Flag 1 and any other value fall
     * to the default branch, which enables the Hide alias. For example, a stored 7 behaves like 1.
     */
    public static void switchLauncherIcon(Context context, int flag) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            ComponentName hideAlias = new ComponentName(context, "com.lorrivex.sunflower.none.ui.SplashActivity.Hide");
            ComponentName oldAlias = new ComponentName(context, "com.lorrivex.sunflower.none.ui.SplashActivity.OldIcon");
            ComponentName sXIAlias = new ComponentName(context, "com.lorrivex.sunflower.none.ui.SplashActivity.GreenIcon");

            // Disables run before the enable, so within a call the two chosen aliases are never
            // enabled together. Any exception, such as an alias absent from the manifest, is
            // swallowed, and the aliases handled before it keep their new state.
            switch (flag) {
                case 2:
                    disableComponent(packageManager, hideAlias);
                    disableComponent(packageManager, sXIAlias);
                    enableComponent(packageManager, oldAlias);
                    break;
                case 3:
                    disableComponent(packageManager, hideAlias);
                    disableComponent(packageManager, oldAlias);
                    enableComponent(packageManager, sXIAlias);
                    break;
                case 4:
                    disableComponent(packageManager, hideAlias);
                    disableComponent(packageManager, sXIAlias);
                    disableComponent(packageManager, oldAlias);
                    break;
                case 1:
                default:
                    disableComponent(packageManager, oldAlias);
                    disableComponent(packageManager, sXIAlias);
                    enableComponent(packageManager, hideAlias);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once when an icon is already attached, treating the entry as resolved. It only
     * ever sets isUninstall to true and never clears it. A null PackageManager or an empty package
     * name leaves the entry untouched.
     */
    public static void markUninstalled(LauncherApps launcherApps, PackageManager packageManager, AdSkipSettings appInfo) {
        if (appInfo.icon != null) {
            return;
        }

        String pkg = appInfo.packageName;
        if (packageManager == null || TextUtils.isEmpty(pkg)) {
            return;
        }

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Runs only when the current user's lookup failed. Profiles are tried in order, and the
        // break stops at the first profile that returns info without throwing.
        if (applicationInfo == null && launcherApps != null) {
            List<UserHandle> profiles = launcherApps.getProfiles();
            if (profiles != null) {
                for (UserHandle userHandle : profiles) {
                    try {
                        applicationInfo = launcherApps.getApplicationInfo(pkg, 0, userHandle);
                        break;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }

        if (applicationInfo == null) {
            appInfo.isUninstall = true;
        }
    }

    /**
     * When restore is true, the stored mode is applied, with 0 or a missing key both mapped to 1.
     * For example, a stored 0 becomes 1, which enables the Hide alias. When restore is false, the
     * preference is reset to 1 and every alias is disabled through mode 4.
     */
    public static void restoreIconState(Context context, boolean restore) {
        try {
            if (restore) {
                int workstyle = PrefsHelper.getInt("sp_icon_status_key", 1);
                if (workstyle == 0) {
                    workstyle = 1;
                }
                AppPackageUtils.switchLauncherIcon(context, workstyle);
            } else {
                PrefsHelper.putInt("sp_icon_status_key", 1);
                AppPackageUtils.switchLauncherIcon(context, 4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works like markUninstalled but also sets isFreeze. A package that resolves but has no
     * resolvable launch activity gets isFreeze = true. Names ending in ".Login" are marked
     * uninstalled before the null checks, so they are marked even when packageManager is null.
     */
    public static void updateAppStatus(LauncherApps launcherApps, PackageManager packageManager, com.ixbevan.star.wars.model.AppRule appInfo) {
        if (appInfo.icon != null) {
            return;
        }

        String pkg = appInfo.packageName;

        if (StringUtils.endsWith(pkg, ".Login")) {
            appInfo.isUninstall = true;
            return;
        }

        // Packages not caught by the ".Login" check are skipped here without any status change.
        if (packageManager == null || TextUtils.isEmpty(pkg)) {
            return;
        }

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (applicationInfo == null && launcherApps != null) {
            List<UserHandle> profiles = launcherApps.getProfiles();
            if (profiles != null) {
                for (UserHandle userHandle : profiles) {
                    try {
                        applicationInfo = launcherApps.getApplicationInfo(pkg, 0, userHandle);
                        break;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }

        // canLaunch uses the same PackageManager, so an app found only in another profile can
        // still get isFreeze = true when its launch intent does not resolve for the current user.
        if (applicationInfo != null) {
            appInfo.isFreeze = !AppPackageUtils.canLaunch(packageManager, pkg);
        } else {
            appInfo.isUninstall = true;
        }
    }

    /**
     * Takes the same steps as updateAppStatus minus the freeze check. Names ending in ".Login" are
     * set to isUninstall = true without any lookup; other packages are marked only when both
     * lookup paths fail.
     */
    public static void markUninstalledExceptLogin(LauncherApps launcherApps, PackageManager packageManager, AppRule appInfo) {
        if (appInfo.icon != null) {
            return;
        }

        String pkg = appInfo.packageName;

        if (StringUtils.endsWith(pkg, ".Login")) {
            appInfo.isUninstall = true;
            return;
        }

        if (packageManager == null || TextUtils.isEmpty(pkg)) {
            return;
        }

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Same profile fallback as in markUninstalled: the first profile that answers wins.
        if (applicationInfo == null && launcherApps != null) {
            List<UserHandle> profiles = launcherApps.getProfiles();
            if (profiles != null) {
                for (UserHandle userHandle : profiles) {
                    try {
                        applicationInfo = launcherApps.getApplicationInfo(pkg, 0, userHandle);
                        break;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }

        if (applicationInfo == null) {
            appInfo.isUninstall = true;
        }
    }


    /**
     * GET_DISABLED_COMPONENTS makes disabled activities appear as well. Any failure, including an
     * unknown package, yields the list gathered so far, which is normally empty.
     */
    public static List<String> getActivityNames(final PackageManager pm, String packageName) {
        List<String> list = new ArrayList<>();
        if (pm == null) {
            return list;
        }

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_DISABLED_COMPONENTS);
            final ActivityInfo[] activities = packageInfo.activities;
            if (activities != null && activities.length > 0) {
                for (ActivityInfo activityInfo : activities) {
                    list.add(activityInfo.name);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }


    /**
     * 获取手机«所有»应用列表
     */
    public static List<ApplicationInfo> getAllApplications(final Context context) {
        List<ApplicationInfo> list = new ArrayList<>();

        // Prefer to use LauncherApps.getActivityList
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps != null) {
            final List<UserHandle> profiles = launcherApps.getProfiles();
            if (profiles != null) {
                for (UserHandle userHandle : profiles) {
                    // A null package name asks LauncherApps for the launcher activities of all
                    // packages in that profile.
                    List<LauncherActivityInfo> activityList = launcherApps.getActivityList(null, userHandle);
                    for (LauncherActivityInfo activityInfo : activityList) {
                        list.add(activityInfo.getApplicationInfo());
                    }
                }
            }
        }

        final PackageManager packageManager = context.getPackageManager();
        // Falls back to the full PackageManager list, which includes packages that have no
        // launcher activity, only when the LauncherApps pass produced nothing.
        if (list.size() == 0) {
            list = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_DISABLED_UNTIL_USED_COMPONENTS);
        }
        return list;
    }

    /**
     * A null context returns an empty mutable list. Otherwise the list comes straight from
     * PackageManager, and the flags also include uninstalled-but-retained packages and disabled
     * components.
     */
    public static List<ApplicationInfo> getInstalledApplications(Context context) {
        List<ApplicationInfo> list = new ArrayList<>();
        if (context == null) {
            return list;
        }

        final PackageManager packageManager = context.getPackageManager();
        if (list.size() == 0) {
            list = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_DISABLED_UNTIL_USED_COMPONENTS);
        }
        return list;
    }

    /**
     * Type 0 keeps non-system apps and type 1 keeps system apps, using bit 0 as in isSystemApp.
     * Any other type returns an empty list. Only packageName is filled in on each result.
     */
    public static List<AdSkipSettings> getAppsByFlag(Context context, int type) {
        if (context == null) {
            return new ArrayList<>();
        }

        List<ApplicationInfo> list = getInstalledApplications(context);
        List<AdSkipSettings> res = new ArrayList<>();
        for (ApplicationInfo applicationInfo : list) {
            if (type == 0) {
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    AdSkipSettings appSettings = new AdSkipSettings();
                    appSettings.packageName = applicationInfo.packageName;
                    res.add(appSettings);
                }
            } else if (type == 1) {
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    AdSkipSettings appSettings = new AdSkipSettings();
                    appSettings.packageName = applicationInfo.packageName;
                    res.add(appSettings);
                }
            }
        }
        return res;
    }

    /**
     * A null context gives an empty result, because getInstalledApplications returns an empty
     * list.
     */
    public static List<AdSkipSettings> getVisibleApps(Context context, boolean showSystemApp) {
        List<ApplicationInfo> list = getInstalledApplications(context);
        List<AdSkipSettings> res = new ArrayList<>();
        for (ApplicationInfo applicationInfo : list) {
            if (protectedPackages.contains(applicationInfo.packageName)) {
                continue;
            }

            // A nonzero FLAG_SYSTEM bit marks a system app; those are dropped unless showSystemApp
            // is true.
            if (!showSystemApp && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            AdSkipSettings appSettings = new AdSkipSettings();
            appSettings.packageName = applicationInfo.packageName;
            appSettings.isSys = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            // Inserting at index 0 reverses the PackageManager order. For example, input A, B, C
            // yields C, B, A. Each insert shifts the whole list, so the cost grows quadratically
            // with the number of apps.
            res.add(0, appSettings);
        }
        return res;
    }

    /**
     * Returns null if either argument is null; otherwise the PackageManager supplies the icon.
     */
    public static Drawable getAppIcon(PackageManager packageManager, ApplicationInfo applicationInfo) {
        if (packageManager == null || applicationInfo == null) {
            return null;
        }

        return packageManager.getApplicationIcon(applicationInfo);
    }

    /**
     * Uses the AppConfig singleton as both the Context and the PackageManager source. It returns
     * null when the name is empty or the package is not found in any profile.
     */
    public static Drawable getAppIconByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager packageManager = AppConfig.getInstance().getPackageManager();
        ApplicationInfo applicationInfo = findApplicationInfo(AppConfig.getInstance(), packageName);
        return getAppIcon(packageManager, applicationInfo);
    }

    /**
     * 获取手机应用对应的ApplicationInfo
     */
    public static ApplicationInfo findApplicationInfo(final Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (applicationInfo == null) {
            // The LauncherApps fallback can find apps installed only in another profile, for
            // example a work profile, which getApplicationInfo on the current user misses.
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcherApps != null) {
                final List<UserHandle> profiles = launcherApps.getProfiles();
                if (profiles != null) {
                    for (UserHandle userHandle : profiles) {
                        try {
                            applicationInfo = launcherApps.getApplicationInfo(packageName, 0, userHandle);
                            break;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                }
            }
        }

        return applicationInfo;
    }

    /**
     * Returns "" for null arguments. It also returns "" if loading the label throws, after
     * printing the stack trace.
     */
    public static String getAppLabel(PackageManager packageManager, ApplicationInfo applicationInfo) {
        if (packageManager == null || applicationInfo == null) {
            return "";
        }
        String label = "";
        try {
            label = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Goes through findApplicationInfo, so a missing package reaches getAppLabel with null info
     * and gives "".
     */
    public static String getAppLabelByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        PackageManager packageManager = AppConfig.getInstance().getPackageManager();
        ApplicationInfo applicationInfo = findApplicationInfo(AppConfig.getInstance(), packageName);
        return getAppLabel(packageManager, applicationInfo);
    }

    /**
     * GET_UNINSTALLED_PACKAGES lets packages that were uninstalled but kept their data still
     * resolve. An empty name or any failure gives "".
     */
    public static String getVersionName(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES).versionName;
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * Reads the int versionCode field. An empty name or any lookup failure gives 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES).versionCode;
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * True only when the package has a launch intent and that intent resolves to an activity. A
     * package with no launch intent returns false without trying to resolve anything.
     */
    public static boolean canLaunch(PackageManager packageManager, String packageName) {
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            try {
                ComponentName cn = intent.resolveActivity(packageManager);
                return cn != null;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * Matches on the last dot-separated segment of each activity name, lowercased. For example,
     * "a.b.MainActivity" gives "mainactivity", which contains "main" and is kept. A package whose
     * activities array is null throws inside the try and yields an empty list.
     */
    public static List<String> getHomeActivities(PackageManager pm, String packageName) {
        List<String> list = new ArrayList<>();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            final ActivityInfo[] activities = packageInfo.activities;
            for (ActivityInfo activityInfo : activities) {
                String[] items = activityInfo.name.split("\\.");
                if (items.length <= 0) continue;
                String className = items[items.length - 1];
                if (TextUtils.isEmpty(className)) continue;

                className = className.toLowerCase();
                if (className.contains("home") || className.contains("main")) {
                    list.add(activityInfo.name);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * True as soon as any declared service is guarded by the BIND_INPUT_METHOD permission, which
     * is how input method services are declared. Lookup failures are printed and give false.
     */
    public static boolean hasInputMethodService(final PackageManager pm, String packageName) {
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            final ServiceInfo[] services = packageInfo.services;
            if (services != null) {
                for (ServiceInfo serviceInfo : services) {
                    if (StringUtils.isEqual(serviceInfo.permission, "android.permission.BIND_INPUT_METHOD")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same "home"/"main" test as getHomeActivities but returns the first match in
     * declaration order, or "" when nothing matches or the lookup fails.
     */
    public static String getHomeActivity(PackageManager pm, String packageName) {
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            final ActivityInfo[] activities = packageInfo.activities;
            for (ActivityInfo activityInfo : activities) {
                String[] items = activityInfo.name.split("\\.");
                if (items.length <= 0) continue;
                String className = items[items.length - 1];
                if (TextUtils.isEmpty(className)) continue;

                className = className.toLowerCase();
                if (className.contains("home") || className.contains("main")) {
                    return activityInfo.name;
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * The context argument is not read. A missing service or a null scope gives the immutable
     * empty set. Otherwise the result is a new mutable HashSet, so duplicate scope entries
     * collapse to one.
     */
    public static Set<String> getXposedScope(Context context) {
        XposedService service = AppConfig.getInstance().getXposedService();
        List<String> xposedScope = service != null ? service.getScope() : null;
        if (xposedScope == null) {
            return Collections.emptySet();
        }
        return new HashSet<>(xposedScope);
    }

    /**
     * Uses the component of the package's launch intent. A null intent or component throws, is
     * caught, and gives "".
     */
    public static String getMainActivityClassName(PackageManager packageManager, String packageName) {
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            return intent.getComponent().getClassName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Resolves the ACTION_MAIN + CATEGORY_HOME intent, restricted to default-category activities,
     * and returns the owning package. A null result is caught and gives "".
     */
    public static String getDefaultHomePackage(PackageManager packageManager) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return resolveInfo.activityInfo.packageName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Disabled providers are included. Only NameNotFoundException is caught, and then the empty
     * list is returned; other exceptions from the PackageManager propagate to the caller.
     */
    public static List<String> getProviderNames(final PackageManager pm, String packageName) {
        List<String> list = new ArrayList<>();
        if (pm == null) {
            return list;
        }

        try {
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PROVIDERS | PackageManager.GET_DISABLED_COMPONENTS);
            final ProviderInfo[] providers = packageInfo.providers;
            if (providers != null && providers.length > 0) {
                for (ProviderInfo providerInfo : providers) {
                    list.add(providerInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.getMessage();
        }
        return list;
    }

    /**
     * Receivers are reported as ActivityInfo entries. As with providers, disabled ones are
     * included and only NameNotFoundException is caught.
     */
    public static List<String> getReceiverNames(final PackageManager pm, String packageName) {
        List<String> list = new ArrayList<>();
        if (pm == null) {
            return list;
        }

        try {
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS);
            final ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null && receivers.length > 0) {
                for (ActivityInfo receiverInfo : receivers) {
                    list.add(receiverInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.getMessage();
        }

        return list;
    }

    /**
     * Lists every declared service name, disabled ones included. Only NameNotFoundException is
     * caught; other exceptions propagate to the caller.
     */
    public static List<String> getServiceNames(final PackageManager pm, String packageName) {
        List<String> list = new ArrayList<>();
        if (pm == null) {
            return list;
        }

        try {
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            final ServiceInfo[] services = packageInfo.services;
            if (services != null && services.length > 0) {
                for (ServiceInfo serviceInfo : services) {
                    list.add(serviceInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.getMessage();
        }

        return list;
    }


    /**
     * Same test as canLaunch, but it takes a Context and also treats a SecurityException during
     * resolution as not launchable.
     */
    public static boolean canLaunchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            try {
                ComponentName cn = intent.resolveActivity(context.getPackageManager());
                return cn != null;
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }
        return false;
    }
}
