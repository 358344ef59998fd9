package com.lorrivex.sunflower.none.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import app.adsettings.TextButtonBaseBinding;

/** Opens the app's notification settings, where the notification that keeps it running can be hidden. */
public class ClearNotificationAct extends BaseActivity {
    @Override
    public String getAppName() {
        return getString(R.string.app_floating_notification);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        TextButtonBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.act_clear_notification);
        binding.btnLabel.setText(R.string.clear_notification_open);
        binding.btnLabel.setOnClickListener(v -> ActivityLauncher.startActivitySafely(this,
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));
    }
}
