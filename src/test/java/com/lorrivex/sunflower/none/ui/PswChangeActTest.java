package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PswChangeActTest {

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
    public void passwordChangeIsCheckedThenTheScreenCloses() {
        int[] fields = {R.id.et_old_psw, R.id.et_new_psw};
        assertFalse(submit(PswChangeAct.class, fields, "secret1", " secret1 ").isFinishing());
        assertEquals("tp", ShadowToast.getTextOfLatestToast());
        assertFalse(submit(PswChangeAct.class, fields, "secret1", "12345").isFinishing());
        assertEquals("qw", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(PswChangeAct.class, fields, "secret1", "secret2").isFinishing());
        assertEquals("qu", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordNeedsAnEmail() {
        int[] fields = {R.id.et_account};
        assertFalse(submit(PswForgetAct.class, fields, "ann").isFinishing());
        assertEquals("kt", ShadowToast.getTextOfLatestToast());
        assertTrue(submit(PswForgetAct.class, fields, "ann@example.org").isFinishing());
        assertEquals("pd", ShadowToast.getTextOfLatestToast());
    }
}
