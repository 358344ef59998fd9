package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ixbevan.star.wars.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.AccountApi;
import api.AccountApiTest;
import app.license.TokenResponse;
import localserver.LocalServer;
import localserver.LocalServers;

/** Password change and reset against the local stand-in of the sign-in server. */
@RunWith(RobolectricTestRunner.class)
public class PswChangeActTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServers.start();
        AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
    }

    @After
    public void stopServer() {
        LocalServers.stop(server);
    }

    private static Activity submit(Class<? extends Activity> screen, int[] fields, String... texts) {
        Activity act = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) act.findViewById(fields[i])).setText(texts[i]);
        }
        act.findViewById(R.id.rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void passwordChangeIsCheckedSentAndTheNewPasswordLogsIn() {
        int[] fields = {R.id.et_old_psw, R.id.et_new_psw};
        assertFalse(submit(PswChangeAct.class, fields, "secret1", " secret1 ").isFinishing());
        assertEquals("tp", ShadowToast.getTextOfLatestToast());
        assertFalse(submit(PswChangeAct.class, fields, "secret1", "12345").isFinishing());
        assertEquals("qw", ShadowToast.getTextOfLatestToast());
        assertFalse(submit(PswChangeAct.class, fields, "wrong12", "secret2").isFinishing());
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(PswChangeAct.class, fields, "secret1", "secret2").isFinishing());
        assertEquals("qu", ShadowToast.getTextOfLatestToast());

        TokenResponse before = AccountApiTest.reply(cb -> AccountApi.login("ann@example.org", "secret1", cb));
        TokenResponse now = AccountApiTest.reply(cb -> AccountApi.login("ann@example.org", "secret2", cb));
        assertNull(before.accessToken);
        assertNotNull(now.accessToken);
    }

    @Test
    public void forgottenPasswordIsResetForAKnownEmail() {
        int[] fields = {R.id.et_account};
        assertFalse(submit(PswForgetAct.class, fields, "ann").isFinishing());
        assertEquals("kt", ShadowToast.getTextOfLatestToast());
        assertFalse(submit(PswForgetAct.class, fields, "bob@example.org").isFinishing());
        assertEquals("unknown email", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(PswForgetAct.class, fields, "ann@example.org").isFinishing());
        assertEquals("pd", ShadowToast.getTextOfLatestToast());
    }
}
