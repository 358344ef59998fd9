/*
 * Shows the current user's details and leads to profile editing, password change or logout. The
 * UserInfo from AccountStore is bound both in initLayout and in onResume, so changes to the stored
 * user made while another screen was on top appear on return. Logout shows a loading state, waits
 * for the request to end, then clears local account state and opens Tab0MainAct.
 */
package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;
import api.AccountApi;
import api.ApiResult;
import callback.ApiCallback;
import callback.ErrorInfo;
import com.usercenter.account.app.databinding.SettingsBinding;
import app.account.AccountStore;
import app.account.UserInfo;

public class SettingsAct extends BaseActivity implements View.OnClickListener
{
    private SettingsBinding binding;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        binding = DataBindingUtil.setContentView(this, R.layout.b6);
        binding.itemAccount.setOnClickListener(this);
        binding.itemNickname.setOnClickListener(this);
        binding.itemAvatar.setOnClickListener(this);
        binding.itemChangePsw.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);

        UserInfo userInfo = AccountStore.getCurrentUser();
        binding.setUser(userInfo);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebinding on each resume picks up changes to the stored user made by the screens this
        // one opens, without recreating this activity.
        UserInfo userInfo = AccountStore.getCurrentUser();
        binding.setUser(userInfo);
    }

    @Override
    public String getAppName()
    {
        return getString(R.string.o0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.im:
                logout();
                break;
            // These three ids share one destination, UserInfoAct.
            case R.id.s2:
            case R.id.s4:
            case R.id.s5:
                ActivityLauncher.start(this, UserInfoAct.class);
                break;
            case R.id.ld:
                ActivityLauncher.start(this, PswChangeAct.class);
                break;
            default:
                break;
        }
    }

    //注销
    private void logout()
    {
        showLoading();//显示加载动画
        AccountApi.logout(new ApiCallback<ApiResult>()
        {
            // Both result callbacks are left empty because the local cleanup in onFinish does not
            // depend on what the server answered.
            @Override
            public void onError(ErrorInfo errorInfo)
            {

            }

            @Override
            public void onSuccess(ApiResult logOutRes)
            {
            }

            @Override
            public void onFinish()
            {
                // The cleanup sits in onFinish rather than onSuccess, so local sign-out is not
                // tied to the server accepting the request; the store is reset before Tab0MainAct
                // starts, so that screen sees the cleared account.
                hideLoading();
                AccountStore.reset();
                ActivityLauncher.start(SettingsAct.this, Tab0MainAct.class);
                finish();
            }
        });
    }
}
