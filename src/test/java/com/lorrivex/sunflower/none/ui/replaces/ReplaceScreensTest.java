package com.lorrivex.sunflower.none.ui.replaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.findcatalog.FileInfo;
import com.lorrivex.findcatalog.FileManagerActivity;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.common.PrefsHelper;
import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** Replace rules (type 20): a folder that an app writes ads into becomes a locked file, through the root shell. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceScreensTest {
    static final String PKG = "com.example.target";
    private File target;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        target = new File(Environment.getExternalStorageDirectory(), "splash_cache");
        target.mkdirs();
    }

    private ReplaceRuleAct open(int actionType) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 20;
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 20;
        rule.adKey = target.getAbsolutePath();
        rule.actionType = actionType;
        return Robolectric.buildActivity(ReplaceRuleAct.class, new Intent().putExtra("app", app).putExtra("rule", rule)).setup().get();
    }

    @Test
    public void replacesAreRefusedUntilSwitchedOnInTheSettings() {
        ReplaceRuleAct act = open(1);
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(act.getString(R.string.app_replace_rules_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(target.isDirectory());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container)).getView()
                .<ListView>findViewById(android.R.id.list).performItemClick(null, 7, 7);
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(target.isFile());
    }

    @Test
    public void pickedFileFillsTheRule() {
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        ReplaceRuleAct act = open(2);
        act.findViewById(R.id.btn_pick).performClick();
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(new FileInfo());
        files.get(0).path = new File(Environment.getExternalStorageDirectory(), "ad.mp4").getPath();
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("files", files));
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(2, RuleTableDao.findRule(PKG, files.get(0).path, 20).actionType);
    }

    @Test
    public void folderBecomesALockedFileAndTheRuleIsSaved() throws Exception {
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        ReplaceRuleAct act = open(1);
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(act.isFinishing());
        assertEquals("by ad_wars\n", new String(Files.readAllBytes(target.toPath())));
        AdRuleInfo saved = RuleTableDao.findRule(PKG, target.getAbsolutePath(), 20);
        assertEquals(1, saved.actionType);
    }

    @Test
    public void batchTextAppliesEachLineWithItsOwnAction() {
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        File file = new File(Environment.getExternalStorageDirectory(), "ad.log");
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 20;
        AdRuleInfo rule = new AdRuleInfo();
        rule.adKey = target.getAbsolutePath() + ";1\n" + file.getAbsolutePath() + ";2";
        ReplaceRuleAct act = Robolectric.buildActivity(ReplaceRuleAct.class, new Intent().putExtra("app", app).putExtra("rule", rule)).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(target.isFile());
        assertTrue(file.isDirectory());
        assertEquals(2, RuleTableDao.listRules(PKG, 20).size());
    }

    @Test
    public void rootFolderIsRefused() {
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        target = Environment.getExternalStorageDirectory();
        ReplaceRuleAct act = open(1);
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(act.getString(R.string.replace_dir_is_root), ShadowToast.getTextOfLatestToast());
        assertTrue(RuleTableDao.listRules(PKG, 20).isEmpty());
        assertFalse(act.isFinishing());
    }

    @Test
    public void appScreenPicksAndSavesTheAppOfANewRule() {
        ReplaceAppActivity act = Robolectric.buildActivity(ReplaceAppActivity.class).setup().get();
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), picker.getComponent().getClassName());
        AppEntry picked = new AppEntry();
        picked.packageName = PKG;
        picked.appName = "Target";
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("app", picked));
        act.findViewById(R.id.d5).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("Target", AppRuleDao.findAppRule(PKG, 20).appName);
        assertFalse(RuleTableDao.listRules(PKG, 20).size() > 0);
    }

    @Test
    public void batchWithARefusedLineChangesNothing() {
        PrefsHelper.putBoolean("sp_replace_opeb_key", true);
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 20;
        AdRuleInfo rule = new AdRuleInfo();
        rule.adKey = target.getAbsolutePath() + ";1\n" + Environment.getExternalStorageDirectory().getAbsolutePath() + ";1";
        ReplaceRuleAct act = Robolectric.buildActivity(ReplaceRuleAct.class, new Intent().putExtra("app", app).putExtra("rule", rule)).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(target.isDirectory());
        assertTrue(RuleTableDao.listRules(PKG, 20).isEmpty());
        assertFalse(act.isFinishing());
    }
}
