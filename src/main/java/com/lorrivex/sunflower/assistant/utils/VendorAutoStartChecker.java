/*
 * Opens, or checks for, a vendor settings screen for auto-start, background start or battery use,
 * chosen by the lowercased Build.BRAND. Each brand has package and activity name fields.
 * canOpenAutoStartSettings launches the first candidate screen that starts without throwing.
 * hasAutoStartActivity only asks the package manager whether a candidate resolves and launches
 * nothing. Brands outside the known list get false from both, and one lazily created instance is
 * shared through getInstance.
 */
package com.lorrivex.sunflower.assistant.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Locale;

public class VendorAutoStartChecker {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static volatile VendorAutoStartChecker instance;

    /**
     * Brand keys are final with literal values, so the switch statements can use them as case
     * labels. They must stay lowercase because Build.BRAND is lowercased before matching.
     */
    private final String xiaomiBrand = "xiaomi";
    private final String redmiBrand = "redmi";
    /**
     * Each package field is paired with its activity fields to name the component that is launched
     * or resolved.
     */
    private String miuiSecurityPackage = "com.miui.securitycenter";
    private String miuiAutostartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";

    private final String letvBrand = "letv";
    private String letvPackage = "com.letv.android.letvsafe";
    private String letvAutostartActivity = "com.letv.android.letvsafe.AutobootManageActivity";

    private final String asusBrand = "asus";
    private String asusPackage = "com.asus.mobilemanager";
    private String asusPowerSaverActivity = "com.asus.mobilemanager.powersaver.PowerSaverSettings";

    private final String honorBrand = "honor";
    /**
     * For honorBrand, canOpenAutoStartSettings launches only this screen, while
     * hasAutoStartActivity checks the four huaweiPackage screens.
     */
    private String huaweiProtectActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";

    /**
     * Holds the same value as huaweiPackage, but the two are separate fields, so editing one does
     * not change the other.
     */
    private String huaweiSystemManagerPackage = "com.huawei.systemmanager";
    private final String huaweiBrand = "huawei";
    private String huaweiPackage = "com.huawei.systemmanager";
    private String huaweiStartupAppControlActivity = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
    private String huaweiStartupNormalAppListActivity = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
    private String huaweiOptimizeProtectActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
    private String huaweiBootStartActivity = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity";

    private final String oppoBrand = "oppo";
    private String oppoSafeCenterPackage = "com.coloros.safecenter";
    private String oppoSafePackage = "com.oppo.safe";
    private String oppoStartupAppListActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
    private String oppoSafeStartupAppListActivity = "com.oppo.safe.permission.startup.StartupAppListActivity";
    private String oppoSafeCenterStartupAppListActivity = "com.coloros.safecenter.startupapp.StartupAppListActivity";

    private final String vivoBrand = "vivo";
    private String iqooSecurePackage = "com.iqoo.secure";
    private String vivoPermissionManagerPackage = "com.vivo.permissionmanager";
    private String iqooWhiteListActivity = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity";
    private String vivoBgStartUpManagerActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
    private String iqooBgStartUpManagerActivity = "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager";

    private final String nokiaBrand = "nokia";
    private String evenwellPowerSavingPackage = "com.evenwell.powersaving.g3";
    private String evenwellPowerSaverExceptionActivity = "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity";

    private final String samsungBrand = "samsung";
    private String samsungLoolPackage = "com.samsung.android.lool";
    private String samsungBatteryActivity = "com.samsung.android.sm.ui.battery.BatteryActivity";

    /**
     * Private, so instances come only from getInstance.
     */
    private VendorAutoStartChecker() {
        //forbid new instance
    }

    /**
     * True as soon as the launch call returns without throwing, so true means the screen was
     * started, not merely present. A thrown exception is printed and gives false.
     */
    private boolean canOpenAsusPowerSaver(Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, asusPackage, asusPowerSaverActivity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same launch-or-false pattern, but failures are dropped silently.
     */
    private boolean canOpenHuaweiProtect(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, huaweiSystemManagerPackage, huaweiProtectActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }


    /**
     * Tries the four candidate screens in order and stops at the first launch that does not throw,
     * so at most one screen opens. For example, if the first two throw, the third is started and
     * the fourth is never tried.
     */
    private boolean canOpenHuaweiStartup(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, huaweiPackage, huaweiStartupAppControlActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        try {
            ActivityLauncher.startComponentDirectly(context, huaweiPackage, huaweiStartupNormalAppListActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        try {
            ActivityLauncher.startComponentDirectly(context, huaweiPackage, huaweiOptimizeProtectActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        try {
            ActivityLauncher.startComponentDirectly(context, huaweiPackage, huaweiBootStartActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }


    private boolean canOpenLetvAutoboot(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, letvPackage, letvAutostartActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }


    private boolean canOpenNokiaPowerSaver(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, evenwellPowerSavingPackage,
                    evenwellPowerSaverExceptionActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }


    /**
     * Only oppoSafeCenterPackage with oppoStartupAppListActivity is tried, here and in
     * hasAutoStartActivity.
     */
    private boolean canOpenOppoStartup(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, oppoSafeCenterPackage, oppoStartupAppListActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }

    private boolean canOpenSamsungBattery(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, samsungLoolPackage, samsungBatteryActivity);
            return true;
        } catch (Exception e) {
            // pass
        }
        return false;
    }

    /**
     * Order is iqooWhiteListActivity, then iqooBgStartUpManagerActivity, then the
     * vivoPermissionManagerPackage screen. The first one that launches without throwing wins.
     */
    private boolean canOpenVivoBgStartup(final Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, iqooSecurePackage, iqooWhiteListActivity);
            return true;
        } catch (Exception e) {
            // pass
        }

        try {
            ActivityLauncher.startComponentDirectly(context, iqooSecurePackage, iqooBgStartUpManagerActivity);
            return true;
        } catch (Exception e) {
            // pass
        }


        try {
            ActivityLauncher.startComponentDirectly(context, vivoPermissionManagerPackage, vivoBgStartUpManagerActivity);
            return true;
        } catch (Exception e) {
            // pass
        }

        return false;
    }


    /**
     * Like canOpenAsusPowerSaver, this prints the stack trace on failure.
     */
    private boolean canOpenMiuiAutostart(Context context) {
        try {
            ActivityLauncher.startComponentDirectly(context, miuiSecurityPackage, miuiAutostartActivity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The unsynchronized first read skips the lock once the instance exists. The second read
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static VendorAutoStartChecker getInstance() {
        if (instance == null) {
            synchronized (VendorAutoStartChecker.class) {
                if (instance == null) {
                    instance  = new VendorAutoStartChecker();
                }
            }
        }
        return instance;
    }


    /**
     * Calling this starts an activity, so it is not a pure check. Lowercasing with Locale.ROOT
     * lets an upper-case brand match its constant regardless of the device locale. xiaomiBrand and
     * redmiBrand share one path.
     */
    public boolean canOpenAutoStartSettings(final Context context) {
        String manufacturer = Build.BRAND.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case xiaomiBrand:
            case redmiBrand:
                return canOpenMiuiAutostart(context);
            case honorBrand:
                return canOpenHuaweiProtect(context);
            case huaweiBrand:
                return canOpenHuaweiStartup(context);
            case letvBrand:
                return canOpenLetvAutoboot(context);
            case asusBrand:
                return canOpenAsusPowerSaver(context);
            case nokiaBrand:
                return canOpenNokiaPowerSaver(context);
            case oppoBrand:
                return canOpenOppoStartup(context);
            case vivoBrand:
                return canOpenVivoBgStartup(context);
            case samsungBrand:
                return canOpenSamsungBattery(context);
            // Unknown brands leave the switch and reach the false below.
            default:
              break;
        }

        return false;
    }


    /**
     * Builds an explicit intent for the named component and resolves it with no flags. A null
     * ResolveInfo means no activity matches.
     */
    private boolean canResolveActivity(Context context, String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        return resolveInfo != null;
    }

    /**
     * Side-effect-free counterpart to canOpenAutoStartSettings. Where several candidates exist,
     * the || chain stops at the first one that resolves. honorBrand and huaweiBrand share the
     * four-screen check.
     */
    public boolean hasAutoStartActivity(final Context context) {
        String manufacturer = Build.BRAND.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case xiaomiBrand:
            case redmiBrand:
                return canResolveActivity(context, miuiSecurityPackage, miuiAutostartActivity);
            case letvBrand:
                return canResolveActivity(context, letvPackage, letvAutostartActivity);
            case asusBrand:
                return canResolveActivity(context, asusPackage, asusPowerSaverActivity);
            case honorBrand:
            case huaweiBrand:
                return (canResolveActivity(context, huaweiPackage, huaweiStartupAppControlActivity)
                        || canResolveActivity(context, huaweiPackage, huaweiStartupNormalAppListActivity)
                        || canResolveActivity(context, huaweiPackage, huaweiOptimizeProtectActivity)
                        || canResolveActivity(context, huaweiPackage, huaweiBootStartActivity));
            case oppoBrand:
                return (canResolveActivity(context, oppoSafeCenterPackage, oppoStartupAppListActivity));
            case vivoBrand:
                return (canResolveActivity(context, iqooSecurePackage, iqooWhiteListActivity)
                        || canResolveActivity(context, iqooSecurePackage, iqooBgStartUpManagerActivity)
                        || canResolveActivity(context, vivoPermissionManagerPackage, vivoBgStartUpManagerActivity));
            case nokiaBrand:
                return canResolveActivity(context, evenwellPowerSavingPackage,
                        evenwellPowerSaverExceptionActivity);
            case samsungBrand:
                return canResolveActivity(context, samsungLoolPackage, samsungBatteryActivity);
            default:
                return false;
        }
    }

}
