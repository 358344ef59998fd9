package com.lorrivex.sunflower.none.ui.bjdir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.db.RuleTableDao;

/** Directory rules (type 19) of an app's storage folders. */
@RunWith(RobolectricTestRunner.class)
public class DirRuleActTest {
    static final String PKG = "com.example.target";

    private DirRuleAct open(String path, int actionType) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 19;
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 19;
        rule.adKey = path;
        rule.actionType = actionType;
        return Robolectric.buildActivity(DirRuleAct.class, new Intent().putExtra("app", app).putExtra("rule", rule)).setup().get();
    }

    @Test
    public void pathBecomesAFileAndTheRuleIsSaved() throws Exception {
        File path = new File(Environment.getExternalStorageDirectory(), "Download/ad_video");
        path.mkdirs();
        DirRuleAct act = open(path.getAbsolutePath(), 1);
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(act.isFinishing());
        assertEquals("by ad_wars", new String(Files.readAllBytes(path.toPath())));
        assertEquals(path.getAbsolutePath(), RuleTableDao.findRule(PKG, path.getAbsolutePath() + ".Dir", 19).adKey);
    }

    @Test
    public void pathOutsideStorageIsRefused() {
        DirRuleAct act = open("/data/local/ad", 2);
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("只支持存储目录的替换"));
        assertNull(RuleTableDao.findRule(PKG, "/data/local/ad.Dir", 19));
    }

    @Test
    public void cancelClosesTheScreenWithoutSaving() {
        File path = new File(Environment.getExternalStorageDirectory(), "Download/ad_cancel");
        DirRuleAct act = open(path.getAbsolutePath(), 1);
        act.findViewById(R.id.btn_cancel).performClick();
        assertTrue(act.isFinishing());
        assertNull(RuleTableDao.findRule(PKG, path.getAbsolutePath() + ".Dir", 19));
    }

    @Test
    public void storageGrantedAfterSaveSavesAndCloses() throws Exception {
        File path = new File(Environment.getExternalStorageDirectory(), "Download/ad_grant");
        path.mkdirs();
        DirRuleAct act = open(path.getAbsolutePath(), 1);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.findViewById(R.id.btn_save).performClick();
        assertFalse(act.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.onRequestPermissionsResult(6699, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(path.getAbsolutePath(), RuleTableDao.findRule(PKG, path.getAbsolutePath() + ".Dir", 19).adKey);
    }
}
