/*
 * Shows the signed-in user's settings screen, bound to the shared UserManager instance, and sends
 * taps on its rows to the password change screen, the user info screen or a logout request. The
 * binding is set again on every resume, so edits saved on other screens appear on return. Logout
 * calls the account API and, once that call finishes, clears the stored user, opens the main tab
 * screen and closes this screen.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.tabs.Tab0MainAct;
import com.ixbevan.star.wars.api.service.AccountApi;
import com.ixbevan.star.wars.api.model.BackupResult;
import com.ixbevan.star.wars.api.callback.ActionCallback;
import com.ixbevan.star.wars.api.callback.ErrorInfo;
import com.ixbevan.star.wars.databinding.ActivitySettingsBinding;

public class SettingsAct extends BaseActivity implements View.OnClickListener {
    private ActivitySettingsBinding binding;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.b6);
        // All five rows share this activity as their listener; onClick tells them apart by view
        // id.
        binding.userInfoLayout.setOnClickListener(this);
        binding.passwordLayout.setOnClickListener(this);
        binding.avatarLayout.setOnClickListener(this);
        binding.nameLayout.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        UserManager userManager = UserManager.getInstance();
        binding.setUser(userManager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager userManager = UserManager.getInstance();
        // Rebinding with the current UserManager makes changes saved elsewhere, such as a new
        // nickname from UserInfoAct, show when this screen comes back to the front.
        binding.setUser(userManager);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.ni);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im:
                logout();
                break;
            case R.id.ld:
                ActivityLauncher.start(this, PswChangeAct.class);
                break;
            case R.id.s3:
            // Three different ids, s3, s5 and s6, all open the same UserInfoAct.
            case R.id.s5:
            case R.id.s6:
                ActivityLauncher.start(this, UserInfoAct.class);
                break;
        }
    }

    private void logout() {
        showLoadingIfAlive();
        AccountApi.logout(new ActionCallback<BackupResult>() {
            @Override
            public void onSuccess(BackupResult data) {

            }

            @Override
            public void onError(ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // The local logout happens only here, since onSuccess and onError are empty:
                // whatever the request returns, the stored user is cleared, the main tab screen
                // opens and this screen closes.
                hideLoading();
                UserManager.clear();
                ActivityLauncher.start(SettingsAct.this, Tab0MainAct.class);
                finish();
            }
        });
    }
}
