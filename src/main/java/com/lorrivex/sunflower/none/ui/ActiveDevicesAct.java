package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

import activation.ActivationCode;
import api.AccountApi;
import app.license.AuthResponse;
import task.BackgroundTask;

/** The devices on which the account's activation code is in use, as the licence server lists them. */
public class ActiveDevicesAct extends BaseActivity {

    @Override
    public String getAppName() {
        return getString(R.string.active_device_label);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_active_devices);
        TextView message = findViewById(R.id.devices_message);
        ListView list = findViewById(R.id.devices_list);
        showLoading();
        new BackgroundTask<AuthResponse>() {
            @Override
            protected AuthResponse doInBackground() {
                return AccountApi.checkAuth();
            }

            @Override
            protected void onSuccess(AuthResponse response) {
                List<String> rows = new ArrayList<>();
                if (response != null && response.devices != null) {
                    for (ActivationCode device : response.devices) {
                        rows.add(device.deviceInfo + "\n" + device.createdTime);
                    }
                }
                message.setText(response == null ? getString(R.string.failure) : response.msgInfo);
                list.setAdapter(new ArrayAdapter<>(ActiveDevicesAct.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        }.execute();
    }
}
