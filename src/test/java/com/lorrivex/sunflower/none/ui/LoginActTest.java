package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import api.AccountApiTest;
import app.account.AccountStore;
import localserver.LocalServer;

/** The account screens against the local stand-in of the sign-in and licence servers. */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("sunflower.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sunflower.server");
        server.stop();
    }

    @Test
    public void registeringLogsInAndOpensTheMainScreenUnactivated() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.tv_to_register).performClick();
        ((EditText) act.findViewById(R.id.et_email)).setText("ann@example.org");
        ((EditText) act.findViewById(R.id.et_psw)).setText("secret1");
        ((EditText) act.findViewById(R.id.et_nickname)).setText("Ann");
        act.findViewById(R.id.tv_register).performClick();
        AccountApiTest.await(act::isFinishing);
        assertEquals(Tab0MainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountStore.getInstance().isLoggedIn());
        assertEquals("ann@example.org", AccountStore.getEmail());
        assertFalse(AccountStore.isActivated());
    }

    @Test
    public void profileEditIsSavedAndShownAgainThenLogoutSignsOut() {
        AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
        UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        UserInfoAct.bindingOf(act).nameInput.setText("Annie");
        shadowOf(act).clickMenuItem(R.id.item_save);
        AccountApiTest.await(() -> "Annie".equals(AccountStore.getNickname()));

        SettingsAct settings = Robolectric.buildActivity(SettingsAct.class).setup().get();
        assertEquals("Annie", ((android.widget.TextView) settings.findViewById(R.id.s4)).getText().toString());
        UserInfoAct again = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        assertEquals("Annie", UserInfoAct.bindingOf(again).nameInput.getText().toString());

        settings.findViewById(R.id.im).performClick();
        AccountApiTest.await(settings::isFinishing);
        assertFalse(AccountStore.getInstance().isLoggedIn());
    }

    @Test
    public void aSignedInUserIsNotSentToTheLoginScreen() {
        AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
        LoginAct.ensureAuthorized();
        LoginAct.startLoginIfUnauthorized();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AccountStore.reset();
        LoginAct.startLoginIfUnauthorized();
        assertEquals(LoginAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAvatarPickedRightAfterTheStorageGrantIsCroppedAndUploaded() {
        AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
        UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        act.findViewById(R.id.replace_portrait).performClick();
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.onRequestPermissionsResult(68, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent cropper = shadowOf(act).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(act.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(act).receiveResult(cropper, Activity.RESULT_OK, new Intent().setData(image));
        AccountApiTest.await(() -> AccountStore.getCurrentUser().avatar != null);
    }
}
