package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Switch;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ExprActTest {

    @Test
    public void switchesAreStoredAndInstallModesExcludeEachOther() {
        ExprAct act = Robolectric.setupActivity(ExprAct.class);
        ((Switch) act.findViewById(R.id.cb_skip_teenagers)).setChecked(true);
        ((Switch) act.findViewById(R.id.cb_skip_upgrade)).setChecked(true);
        assertTrue(PrefsHelper.getBoolean("sp_skip_teenagers_key", false));
        assertTrue(PrefsHelper.getBoolean("a_s_u_s", false));
        Switch install = act.findViewById(R.id.cb_auto_install);
        Switch cancel = act.findViewById(R.id.cb_auto_install_cancel);
        install.setChecked(true);
        cancel.setChecked(true);
        assertFalse(install.isChecked());
        assertFalse(PrefsHelper.getBoolean("a_auto_i_s", true));
        assertTrue(PrefsHelper.getBoolean("a_i_cancel_s", false));
    }

    @Test
    public void miuiAdFolderIsReplacedWithRoot() throws Exception {
        File miad = new File(Environment.getExternalStorageDirectory(), "Android/data/com.miui.systemAdSolution/files/miad");
        assertTrue(miad.mkdirs());
        MIUI act = Robolectric.setupActivity(MIUI.class);
        act.findViewById(R.id.replace_mi_ad).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(act.getString(R.string.replace_miui_ad_success), ShadowToast.getTextOfLatestToast());
        assertTrue(miad.isFile());
        assertTrue(((CheckBox) act.findViewById(R.id.cb_status)).isChecked());
        assertTrue(PrefsHelper.getBoolean("sp_mi_ui_ad_open_key", false));

        act.findViewById(R.id.sys_ad_container).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.xiaomi.account", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void overlaySwitchTurnsBackOffWithoutThePermission() {
        PrefsHelper.putBoolean("z_floaty_f_n_ft_k", false);
        ExprAct act = Robolectric.setupActivity(ExprAct.class);
        Switch floaty = act.findViewById(R.id.cb_forest_energy_floaty);
        floaty.setChecked(true);
        assertFalse(floaty.isChecked());
        assertFalse(PrefsHelper.getBoolean("z_floaty_f_n_ft_k", true));
    }
}
