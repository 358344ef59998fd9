package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import api.AccountApiTest;
import app.account.AccountStore;
import app.adsettings.MainBinding;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class Tab4MyActTest {

    @Test
    public void myTabShowsTheAccountAndRefusesAnActivationCode() throws Exception {
        LocalServer server = LocalServer.start(0);
        System.setProperty("sunflower.server", server.baseUrl());
        try {
            AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
            Tab4MyAct act = Robolectric.buildActivity(Tab4MyAct.class).setup().get();
            AccountApiTest.await(() -> "Ann".equals(AccountStore.getNickname()));
            MainBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
            binding.executePendingBindings();
            assertEquals("Ann", binding.nicknameText.getText().toString());
            assertEquals("ann@example.org", binding.emailText.getText().toString());
            assertTrue(binding.titleView.getText().toString().startsWith("app_active_code_1"));

            act.findViewById(R.id.app_active_container).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.et_code)).setText("ABCD-1234");
            dialog.findViewById(R.id.tv_sure).performClick();
            AccountApiTest.await(() -> "activation code refused".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(dialog.isShowing());
            assertFalse(AccountStore.isActivated());
        } finally {
            System.clearProperty("sunflower.server");
            server.stop();
        }
    }
}
