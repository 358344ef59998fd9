package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Picks an entry of the open list dialog; the dialog's own dismiss is posted to its unattached window. */
    private static void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView open() {
        SettingsActivity act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment frg = (PreferenceFragment) act.getFragmentManager().findFragmentById(R.id.fragment_container);
        return frg.getView().findViewById(android.R.id.list);
    }

    @Test
    public void chosenThemeIsSavedAndReportedOnceToTheMainScreen() {
        open().performItemClick(null, 0, 0);
        choose(3);
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("sp_key_theme", null));
        assertEquals(3, AA.getThemeMode());
        assertTrue(AA.takeThemeChanged());
        assertFalse(AA.takeThemeChanged());

        // Choosing the theme already set is no change.
        open().performItemClick(null, 0, 0);
        choose(3);
        assertFalse(AA.takeThemeChanged());
    }

    @Test
    public void switchesSetHiddenAppIconAndTabs() {
        ListView list = open();
        for (int i = 1; i < 6; i++) {
            if (i != 3) {
                list.performItemClick(null, i, i);
            }
        }
        list.performItemClick(null, 3, 3);
        choose(2);
        assertTrue(AA.isHiddenApp());
        assertTrue(AA.isAndroidIcon());
        assertEquals(3, app.common.PrefsHelper.getInt("sp_icon_status_key", 1));
        assertFalse(AA.isTabBaJie());
        assertFalse(AA.isShaProxy());
        assertTrue(AA.isWuKong());
    }
}
