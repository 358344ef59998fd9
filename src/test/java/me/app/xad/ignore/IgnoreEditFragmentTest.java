package me.app.xad.ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.entity.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.DbManager;
import me.app.skip.model.NodeInfoRecord;
import me.app.skip.model.RuleRecord;

@RunWith(RobolectricTestRunner.class)
public class IgnoreEditFragmentTest {

    /** No screen of the program hosts the fragment; the test plays its host. */
    static FragmentActivity host(String pkg) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.frg_container);
        host.setContentView(container);
        RuleRecord record = new RuleRecord("");
        record.ruleInfo = new NodeInfoRecord();
        record.ruleInfo.pkg = pkg;
        record.ruleInfo.isEnable = true;
        Bundle args = new Bundle();
        args.putSerializable("action_key", record);
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frg_container, IgnoreEditFragment.newFragment(IgnoreEditFragment.class, args)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void anIgnoreRuleNeedsItsPageAndIsThenSaved() {
        FragmentActivity host = host("com.example.a");
        ViewGroup container = host.findViewById(R.id.frg_container);
        host.findViewById(R.id.btn_save).performClick();
        assertFalse(host.isFinishing());
        ((EditText) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).setText("com.example.a.Splash");
        host.findViewById(R.id.btn_save).performClick();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        try (Cursor c = DbManager.getInstance().rawQuery("select act, s from ignores where pkg = ?", new String[]{"com.example.a"})) {
            assertTrue(c.moveToNext());
            assertEquals("com.example.a.Splash", c.getString(0));
            assertEquals(1, c.getInt(1));
        }
    }

    @Test
    public void anAppPickedForANewIgnoreRuleIsSaved() {
        FragmentActivity host = host(null);
        AppEntry picked = new AppEntry();
        picked.packageName = "com.example.b";
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("app", picked));
        ((EditText) ((ViewGroup) ((ViewGroup) host.findViewById(R.id.frg_container)).getChildAt(0)).getChildAt(0)).setText("com.example.b.Splash");
        host.findViewById(R.id.btn_save).performClick();
        try (Cursor c = DbManager.getInstance().rawQuery("select act from ignores where pkg = ?", new String[]{"com.example.b"})) {
            assertTrue(c.moveToNext());
        }
    }
}
