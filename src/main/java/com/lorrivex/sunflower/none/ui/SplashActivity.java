package com.lorrivex.sunflower.none.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;

import app.account.AccountStore;
import me.app.skip.utils.AppUtils;
import event.ActiveCheckEvent;
import app.common.PrefsHelper;
import stats.StatsReporter;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {
            // 如果 APP 不在前台，则不进入启动页面，只启动服务
            if (!AA.isForeground()) {
                AS.startKeepAlive(this);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(R.string.app_name);
                }

                if (notificationManager != null) {
                    notificationManager.cancel(R.string.app_label_name);
                }
            }
            finish();
            return;
        }

        AA.applyTheme(AA.getThemeMode());
        Intent intent = new Intent();
        intent.setClass(this, Tab0MainAct.class);
        // 如果允许在Recents中排除自己，则设置过后，新的Activity是不会显示在Recents中的
        if (AA.isHiddenApp()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            AppUtils.setExcludeFromRecents2(this, true);
        } else {
            AppUtils.setExcludeFromRecents2(this, false);
        }

        if (AA.isAndroidIcon()) {
            AppPackageUtils.switchLauncherIcon(this, PrefsHelper.getInt("sp_icon_status_key", 0));
        } else {
            AppPackageUtils.restoreIconState(this, false);
        }

        ActivityLauncher.startActivitySafely(this, intent);

        long checkTime = PrefsHelper.getLong("sp_active_check_time_key", 0L);
        if (AccountStore.isActivated() && (System.currentTimeMillis() - checkTime) / 1000 > 3600 * 12) {
            StatsReporter.send(new ActiveCheckEvent());
        }

        finish();
        overridePendingTransition(0,0);
    }
}
