package com.usercenter.account.app.databinding;

import com.ixbevan.star.wars.databinding.ViewsBinding;
import android.view.View;
import android.widget.EditText;

import com.ixbevan.star.wars.R;

public class PswForgetBinding extends ViewsBinding {
    public final EditText etAccount;
    public final View btnSubmit;

    public PswForgetBinding(View root) {
        super(root);
        etAccount = root.findViewById(R.id.et_account);
        btnSubmit = root.findViewById(R.id.rl);
    }
}
