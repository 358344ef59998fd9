package com.usercenter.account.app.databinding;

import com.ixbevan.star.wars.databinding.ViewsBinding;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import app.account.UserInfo;

/** The account settings: the user's email and nickname, and the items that change them. */
public class SettingsBinding extends ViewsBinding {
    public final TextView itemAccount;
    public final TextView itemNickname;
    public final View itemAvatar;
    public final View itemChangePsw;
    public final View btnLogout;

    public SettingsBinding(View root) {
        super(root);
        itemAccount = root.findViewById(R.id.s2);
        itemNickname = root.findViewById(R.id.s4);
        itemAvatar = root.findViewById(R.id.s5);
        itemChangePsw = root.findViewById(R.id.ld);
        btnLogout = root.findViewById(R.id.im);
    }

    public void setUser(UserInfo user) {
        itemAccount.setText(user.getEmailOrDefault());
        itemNickname.setText(user.getNicknameOrDefault());
    }
}
