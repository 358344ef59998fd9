package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.RuleConfig;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import com.lorrivex.sunflower.xp.model.ReplaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.common.PrefsHelper;
import app.common.Toasts;
import app.db.AppRuleDao;
import app.db.RuleTableDao;

@RunWith(RobolectricTestRunner.class)
public class Tab2WuKongActTest {

    private static void rule(String pkg, int type) {
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.appName = pkg;
        app.ruleType = type;
        AppRuleDao.upsertAppRule(app);
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = pkg;
        rule.ruleType = type;
        rule.ad = pkg + ".Ad";
        RuleTableDao.saveRule(rule);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Tab2WuKongAct start() {
        return Robolectric.buildActivity(Tab2WuKongAct.class).setup().get();
    }

    @Test
    public void countsShowTheRulesOfEachKind() throws Exception {
        rule("a.one", 10);
        rule("a.two", 10);
        rule("a.one", 14);
        rule("a.one", 20);
        Tab2WuKongAct tab = start();
        TextView wuKong = tab.findViewById(R.id.tv_wu_kong_cnt);
        waitFor(() -> "2".contentEquals(wuKong.getText()));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_view_block_cnt)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_wu_kong_replace_cnt)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_urls_cnt)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_wu_kong_host_cnt)).getText().toString());
    }

    @Test
    public void rowsOpenTheRuleListsAndActivatedOnlyRowsRefuse() {
        Tab2WuKongAct tab = start();
        int[][] open = {{R.id.item_wu_kong, 10}, {R.id.item_view_block, 14}, {R.id.item_wu_kong_replace, 20}};
        for (int[] row : open) {
            tab.findViewById(row[0]).performClick();
            Intent started = shadowOf(tab).getNextStartedActivity();
            assertEquals(RulesAct.class.getName(), started.getComponent().getClassName());
            assertEquals(row[1], started.getIntExtra("a_type_k", 0));
        }
        for (int row : new int[]{R.id.item_urls, R.id.item_custom_hook, R.id.item_ifw, R.id.item_wu_kong_host}) {
            Toasts.forgetLast();
            tab.findViewById(row).performClick();
            assertEquals("ad_gone_active", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(tab).getNextStartedActivity());
        }
    }

    @Test
    public void replaceRulesMakeTheFilesAndFoldersOfTheEnabledReplacesWithRoot() throws Exception {
        File dir = new File(System.getProperty("sunflower.sysroot"), "data/media/0");
        dir.mkdirs();
        File file = new File(dir, "splash"), folder = new File(dir, "ad.log");
        file.delete();
        folder.delete();
        rule("a.one", 20);
        RuleTableDao.saveRule(new AdRuleInfo("a.one", ReplaceInfo.parse("/data/media/0/splash;1")));
        RuleTableDao.saveRule(new AdRuleInfo("a.one", ReplaceInfo.parse("/data/media/0/ad.log;2")));
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        Tab2WuKongAct tab = start();
        Toasts.forgetLast();
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.replace_rules));
        waitFor(() -> tab.getString(R.string.app_replace_rules_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.isFile());
        assertTrue(folder.isDirectory());
    }

    @Test
    public void syncRulesBringsADeletedIfwFileBack() throws Exception {
        File ifw = new File(System.getProperty("sunflower.sysroot"), "data/system/ifw/ad_wars_a.one.xml");
        ifw.delete();
        rule("a.one", 15);
        AdRuleInfo rule = RuleTableDao.findRule("a.one", "a.one.Ad", 15);
        rule.actionType = 500;
        RuleTableDao.saveRule(rule);
        start().onOptionsItemSelected(new RoboMenuItem(R.id.save_rules));
        waitFor(() -> ifw.length() > 0);
        assertTrue(new String(Files.readAllBytes(ifw.toPath())).contains("<component-filter name=\"a.one/a.one.Ad\" />"));
    }

    @Test
    public void exportWritesTheActiveRulesOnceStorageIsGrantedAndImportNeedsActivation() throws Exception {
        rule("a.one", 10);
        rule("a.two", 20);
        Tab2WuKongAct tab = start();
        Toasts.forgetLast();
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_export));
        assertEquals(tab.getString(R.string.storage_permission_permission), ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(tab).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ad_wars_rules.txt");
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_export));
        waitFor(file::exists);
        RuleConfig config = new Gson().fromJson(new String(Files.readAllBytes(file.toPath())), RuleConfig.class);
        assertEquals("a.one", config.wuKong.get(0).p);
        assertEquals("a.one.Ad", config.wuKong.get(0).rules.get(0).ad);
        assertEquals("a.two", config.replaces.get(0).p);
        assertEquals(file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        Toasts.forgetLast();
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_import));
        assertEquals("ad_gone_active", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void turningTheAssistantOnWithoutOverlayPermissionAsksForItAndStartsOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        AA.setFirstFloating(RuntimeEnvironment.getApplication(), false);
        ActivityController<Tab2WuKongAct> controller = Robolectric.buildActivity(Tab2WuKongAct.class).setup();
        Tab2WuKongAct tab = controller.get();
        CheckBox status = tab.findViewById(R.id.floating_status);
        tab.findViewById(R.id.floating_open).performClick();
        assertFalse(status.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(tab).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(status.isChecked());
    }
}
