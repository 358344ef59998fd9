package com.lorrivex.sunflower.none.ui;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;

import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import app.common.PrefsHelper;

public class ShaProxyStartActivity extends AppCompatActivity {

    /**
     * 代理是否运行
     */
    private boolean isProxyRunning() {
        return AdProxyService.state != 6;
    }

    /**
     * 开启代理
     */
    private void startProxyService() {
        Intent intent = new Intent(this, AdProxyService.class);
        intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
        intent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(this, 0, new Intent(this, Tab0MainAct.class), 0));
        startForegroundService(intent);
        PrefsHelper.putBoolean("sha_open_proxy_service_key", Boolean.TRUE);
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * 授权
     */
    private void prepareVpn() {
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            try {
                startActivityForResult(intent, 101);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showRes(this, R.string.start_vpn_fail);
            }
        } else {
            startProxyService();
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        switch (request) {
            case 101:
                if (result == RESULT_OK) {
                    startProxyService();
                } else {
                    finish();
                    overridePendingTransition(0,0);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isProxyRunning()) {
            ToastUtils.showRes(this, R.string.shortcut_short_proxy_is_open);
            finish();
            overridePendingTransition(0,0);
            return;
        }
        prepareVpn();
    }
}
