/*
 * Continues only when AdProxyService.state equals 6; otherwise it shows a message and closes. It
 * asks for VPN consent only when the system needs it, and both the granted and the
 * already-approved paths start the service the same way. Every exit closes without a transition
 * animation.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.lorrivex.sunflower.prefs.PrefsUtil;
import com.lorrivex.sunflower.core.util.ToastUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.tabs.Tab0MainAct;

/**
 * 无界面的 Activity：请求 VPN 权限后启动代理服务并 finish。
 */
public class ShaProxyStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early unless the service state is 6.
        if (isProxyNotRunning()) {
            ToastUtils.show(this, R.string.s9);
            finish();
            // Turns off the transition animation so the screen closes without a visible animation.
            overridePendingTransition(0, 0);
            return;
        }
        requestVpnPermission();
    }

    private void requestVpnPermission() {
        // prepare returns null when consent is already granted; otherwise it returns the intent
        // for the system consent dialog.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            // Request code 101 is the one onActivityResult checks.
            startActivityForResult(intent, 101);
        } else {
            startProxyService();
        }
    }

    private void startProxyService() {
        Intent service = new Intent(this, AdProxyService.class);
        // The command is sent as its ordinal, so the service has to read it back using the same
        // ProxyCommand order.
        service.putExtra("COMMAND", ProxyCommand.START.ordinal());
        service.putExtra("NOTIFICATION_INTENT",
                PendingIntent.getActivity(this, 0, new Intent(this, Tab0MainAct.class), 0));
        // From Android O, starting a service while the app may be in the background requires
        // startForegroundService, and the service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
        // Records the preference only after the service start has been requested.
        PrefsUtil.put("sha_open_proxy_service_key", true);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                startProxyService();
            } else {
                // If consent is refused or cancelled, the activity closes without starting the
                // service.
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    private boolean isProxyNotRunning() {
        return AdProxyService.state != 6;
    }
}
