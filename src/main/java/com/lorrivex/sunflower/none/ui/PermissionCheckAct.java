package com.lorrivex.sunflower.none.ui;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import app.adsettings.FlagsBindingBase;

import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.system.BVR;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.VendorAutoStartChecker;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.other.ClearNotificationAct;
import com.ixbevan.star.wars.R;

import battery.BatteryWhitelistUtils;
import app.common.ToastUtils;
import device.PermissionUtils;
import rom.RomUtils;

/**
 * 权限检测界面
 */
public class PermissionCheckAct extends BaseActivity implements View.OnClickListener {
    /**
     * 权限观察者
     */
    private ObservableBoolean backgroundStartAllowed = new ObservableBoolean();
    private ObservableBoolean deviceAdminActive = new ObservableBoolean();
    private ObservableBoolean accessibilityEnabled = new ObservableBoolean();
    private ObservableBoolean batteryOptimizationIgnored = new ObservableBoolean();

    private FlagsBindingBase binding;

    private boolean isIgnoringBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * 申请希望忽略电池优化
     */
    @SuppressLint("BatteryLife")
    public void requestIgnoreBatteryOptimization() {
        if (batteryOptimizationIgnored.get()) {
            ToastUtils.showText(this, "已经授权成功~");
        } else {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            ActivityLauncher.startActivitySafely(this, intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_float_windows:
                checkFloatWindow();
                break;
            case R.id.check_device_admin:
                new AlertDialog.Builder(this)
                        .ـ(R.string.check_permission_device_admin)
                        .ˊ(Html.fromHtml(getString(R.string.check_permission_device_admin_content)))
                        .ˑ(R.string.btn_known, this::onDeviceAdminConfirm)
                        .ˋ(R.string.btn_cancel, PermissionCheckAct::onDeviceAdminDismiss)
                        .ˎ(R.string.btn_cancel_admin, this::onDeviceAdminRemove)
                        .ʻ()
                        .show();
                break;
            case R.id.check_use_battery:
                try {
                    BatteryWhitelistUtils.getInstance(this).openWhitelistSettings();
                } catch (Exception e) {
                    ToastUtils.showText(this, "不适配机型，手动去设置后台省电白名单～");
                }
                break;
            case R.id.check_ignore_battery_optimization:
                requestIgnoreBatteryOptimization();
                break;
            case R.id.check_auto_start:
                VendorAutoStartChecker.getInstance().canOpenAutoStartSettings(this);
                break;
            case R.id.check_accessibility_status:
                ActivityLauncher.openAccessibilitySettings(this);
                break;
            case R.id.check_background_start:
                PermissionUtils.requestBackgroundStart(this);
                break;
            case R.id.check_background_lock:
                new AlertDialog.Builder(this)
                        .ـ(R.string.check_permission_background_lock)
                        .ˊ(Html.fromHtml(getString(R.string.check_permission_background_lock_content)))
                        .ˑ(R.string.btn_known, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                binding.firstRowLayout.postDelayed(() -> goBack(), 150);
                            }

                            private void goBack() {
                                if (AS.getInstance() != null)
                                    AS.getInstance().performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                        })
                        .ʻ()
                        .show();
                break;
            case R.id.app_floating_notification:
                ActivityLauncher.startActivity(this, ClearNotificationAct.class);
                break;
        }
    }


    private void onDeviceAdminRemove(DialogInterface dialog, int which) {
        ActivityLauncher.removeDeviceAdmin(this);
        dialog.dismiss();
        binding.fifthRowLayout.post(() -> refreshPermissionStatus());
    }

    private static void onDeviceAdminDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onDeviceAdminConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (deviceAdminActive.get()) {
            ToastUtils.showText(this, "已经授权成功~");
        } else {
            ActivityLauncher.requestDeviceAdmin(this);
        }
    }

    /**
     * 检测悬浮窗权限
     */
    private void checkFloatWindow() {
        if (backgroundStartAllowed.get()) {
            ToastUtils.showText(this, "已经授权成功~");
        } else {
            try {
                PermissionUtils.openBackgroundStartSettings(this);
            } catch (Exception ex) {
                ex.printStackTrace();
                ActivityLauncher.openAppSettings(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPermissionStatus();
    }

    private void refreshPermissionStatus() {
        accessibilityEnabled.set(AS.isSupported());
        binding.setExpanded(accessibilityEnabled);

        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        deviceAdminActive.set(devicePolicyManager != null && devicePolicyManager.isAdminActive(new ComponentName(this, BVR.class)));
        binding.setChecked(deviceAdminActive);

        batteryOptimizationIgnored.set(isIgnoringBatteryOptimization());
        binding.setFocused(batteryOptimizationIgnored);

        backgroundStartAllowed.set(PermissionUtils.isBackgroundStartAllowed(this));
        binding.setPressed(backgroundStartAllowed);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_permission_check);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_check_permission);
        refreshPermissionStatus();

        binding.firstRowLayout.setOnClickListener(this);
        binding.setHidden(true);

        binding.seventhRowLayout.setOnClickListener(this);

        binding.sixthRowLayout.setOnClickListener(this);
        binding.setLoading(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && RomUtils.isCustomRom());

        binding.fourthRowLayout.setOnClickListener(this);
        binding.thirdRowLayout.setOnClickListener(this);
        binding.fifthRowLayout.setOnClickListener(this);

        binding.setVisible(VendorAutoStartChecker.getInstance().hasAutoStartActivity(this));

        binding.secondRowLayout.setOnClickListener(this);
        binding.setError(BatteryWhitelistUtils.getInstance(this).isInWhitelist());
        binding.eighthRowLayout.setOnClickListener(this);
        binding.setDivider(true);
        binding.topLayout.setOnClickListener(this);
    }

}
