/*
 * Opens no screen of its own: if AS.isServiceRunning() returns true it only shows a toast,
 * otherwise it opens the system accessibility settings through IntentHelper, and either way it
 * finishes at once with no exit animation.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;

public class AccSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AS.isServiceRunning()) {
            ToastUtils.showTextRes(this, R.string.s5);
        } else {
            IntentHelper.startActivitySafely(this, new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
