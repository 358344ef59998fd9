package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbevan.star.wars.R;

import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.db.ResultListener;
import task.BackgroundTask;

public class SyncRulesActivity extends AppCompatActivity implements ResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRuleDao.refreshAllRules(this, this);
    }

    @Override
    public void onComplete(BackgroundTask task, boolean success, String error) {
        if (success) {
            ToastUtils.showRes(this, R.string.app_action_rules_success);
        } else {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showText(this, error);
            } else {
                ToastUtils.showRes(this, R.string.app_action_rules_fail);
            }
        }
        if (isFinishing()) {
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
