/*
 * Requests a password reset for an account entered as an email address. onClick calls
 * validateAccount, which rejects an empty or non-email value with a toast, and only then sends the
 * trimmed text to AccountApi.resetPassword. The server's answer decides the result: acceptance
 * shows a confirmation and closes the screen, while a rejection or a failed request shows a
 * message and leaves the screen open.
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
import com.usercenter.account.app.databinding.PswForgetBinding;
import clip.ClipboardUtils;
import response.ApiResponse;

public class PswForgetAct extends BaseActivity implements View.OnClickListener
{
    private PswForgetBinding binding;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        // Sets binding, which validateAccount and onClick read, so it has to happen before any
        // click.
        binding = DataBindingUtil.setContentView(this, R.layout.ax);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public String getAppName()
    {
        return getString(R.string.qv);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl:
                // The success toast and closing happen only after the account passes both checks
                // and the server accepts the reset; otherwise the server's answer is shown.
                if (validateAccount())
                {
                    // The account is trimmed the same way as in validateAccount, so the value sent
                    // is the one that was checked.
                    AccountApi.resetPassword(binding.etAccount.getText().toString().trim(), new ApiCallback<ApiResponse>()
                    {
                        @Override
                        public void onSuccess(ApiResponse response)
                        {
                            if (response.isSuccess())
                            {
                                ToastUtils.show(PswForgetAct.this, R.string.pd);
                                finish();
                            }
                            else
                            {
                                ToastUtils.showText(PswForgetAct.this, ApiErrors.getErrorMessage(response));
                            }
                        }

                        @Override
                        public void onError(ErrorInfo error)
                        {
                            // The entered account stays in the field after a failed request, so it
                            // can be submitted again.
                            ToastUtils.showText(PswForgetAct.this, error.message);
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    //用户输入参数校验
    private boolean validateAccount()
    {
        String accout = binding.etAccount.getText().toString().trim();
        // Emptiness is tested first, so an entry of only spaces gets the empty-field message
        // rather than the invalid-email one.
        if (TextUtils.isEmpty(accout))
        {
            ToastUtils.show(this, R.string.ks);
            return false;
        }
        // The format rule is left to ClipboardUtils.isValidEmail; any value it refuses stops the
        // request before anything is sent.
        if (!ClipboardUtils.isValidEmail(accout))
        {
            ToastUtils.show(this, R.string.kt);
            return false;
        }
        return true;
    }
}
