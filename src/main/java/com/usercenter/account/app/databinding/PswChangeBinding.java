package com.usercenter.account.app.databinding;

import com.ixbevan.star.wars.databinding.ViewsBinding;
import android.view.View;
import android.widget.EditText;

import com.ixbevan.star.wars.R;

public class PswChangeBinding extends ViewsBinding {
    public final EditText etOldPsw;
    public final EditText etNewPsw;
    public final View btnSubmit;

    public PswChangeBinding(View root) {
        super(root);
        etOldPsw = root.findViewById(R.id.et_old_psw);
        etNewPsw = root.findViewById(R.id.et_new_psw);
        btnSubmit = root.findViewById(R.id.rl);
    }
}
