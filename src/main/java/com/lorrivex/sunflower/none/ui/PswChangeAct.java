/*
 * Lets the user replace a password with a new one. initLayout inflates the layout and registers
 * the activity as click listener. onClick then runs validateInput, and only if it returns true
 * passes both trimmed fields to AccountApi.changePassword. The callback decides the outcome: a
 * response the server accepts shows a confirmation and finishes, while a rejection or a failed
 * request shows a message.
 */
package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import api.AccountApi;
import api.ApiErrors;
import app.common.ToastUtils;
import callback.ApiCallback;
import callback.ErrorInfo;
import com.ixbevan.star.wars.R;
import com.usercenter.account.app.databinding.PswChangeBinding;
import response.ApiResponse;

/**
 * Screen for changing the password. It checks the input on the device, sends the change to the
 * server and closes once the server accepts it.
 */
public class PswChangeAct extends BaseActivity implements View.OnClickListener
{
    private PswChangeBinding binding;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        // Must run before any click, because onClick and validateInput both read their input
        // fields through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.aw);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public String getAppName()
    {
        return getString(R.string.qt);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl:
                // The screen closes only when every check passes and the server accepts the change.
                // Otherwise the failing check's toast or the server's answer is shown and the screen
                // stays open.
                if (validateInput())
                {
                    // The passwords are trimmed here exactly as in validateInput, so the values
                    // sent are the ones that passed the checks.
                    AccountApi.changePassword(binding.etOldPsw.getText().toString().trim(), binding.etNewPsw.getText().toString().trim(), new ApiCallback<ApiResponse>()
                    {
                        @Override
                        public void onSuccess(ApiResponse response)
                        {
                            // onSuccess only means a response arrived; isSuccess tells whether the
                            // server accepted it, and a rejection is reported through ApiErrors
                            // instead of closing.
                            if (response.isSuccess())
                            {
                                ToastUtils.show(PswChangeAct.this, R.string.qu);
                                finish();
                            }
                            else
                            {
                                ToastUtils.showText(PswChangeAct.this, ApiErrors.getErrorMessage(response));
                            }
                        }

                        @Override
                        public void onError(ErrorInfo error)
                        {
                            // Nothing clears the fields on a failed request, so the user can
                            // submit the same input again.
                            ToastUtils.showText(PswChangeAct.this, error.message);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    //用户输入参数校验
    private boolean validateInput()
    {
        //校对旧密码
        String oldpsw = binding.etOldPsw.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast appears; for
        // example, an old password of "abc" fails here on length and the new password is never
        // looked at.
        if (TextUtils.isEmpty(oldpsw))
        {
            ToastUtils.show(this, R.string.tq);
            return false;
        }
        // Length is measured after trimming, so "  abc12  " counts as 5 characters and is
        // rejected; the old and new checks share the same too-short message.
        if (oldpsw.length() < 6)
        {
            ToastUtils.show(this, R.string.qw);
            return false;
        }
        //校对新密码
        String newpsw = binding.etNewPsw.getText().toString().trim();
        if (TextUtils.isEmpty(newpsw))
        {
            ToastUtils.show(this, R.string.od);
            return false;
        }
        if (newpsw.length() < 6)
        {
            ToastUtils.show(this, R.string.qw);
            return false;
        }
        // Compared after trimming and case-sensitively, so "Secret1" and "secret1" count as
        // different and pass.
        if (oldpsw.equals(newpsw))
        {
            ToastUtils.show(this, R.string.tp);
            return false;
        }
        return true;
    }
}
