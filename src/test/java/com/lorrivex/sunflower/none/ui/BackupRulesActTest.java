package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.RuleConfig;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import download.HostsDownloader;
import localserver.LocalServer;
import localserver.LocalServers;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class BackupRulesActTest {
    static final String A = "com.example.a";

    @Test
    public void aFreshInstallIsNotActivatedSoTheBackupScreenRefuses() {
        Activity act = Robolectric.buildActivity(BackupRulesAct.class).setup().get();
        assertTrue(act.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(act.findViewById(R.id.btn_backup));
    }

    @Test
    public void aBackupOnTheServerRestoresTheRulesItSaved() throws Exception {
        LocalServer server = LocalServers.start();
        try {
            AppRule app = RuleImportsTest.kind(A, 10, RuleImportsTest.rule(A, 10, "ad", "r"));
            AppRuleDao.upsertAppRule(app);
            RuleTableDao.saveRules(app.rules);
            TaskInfo task = new TaskInfo();
            task.act = A + ".Main";
            TaskAppRule taskApp = new TaskAppRule();
            taskApp.packageName = A;
            taskApp.ruleType = 1111;
            taskApp.rules = new ArrayList<>(Arrays.asList(task));
            AppRuleDao.saveSkipRulesWithHosts(Arrays.asList(taskApp));
            // What the backup screen uploads: the enabled apps of each kind, the tasks.
            RuleConfig config = new RuleConfig();
            config.wuKong = new ArrayList<>();
            for (AppRule stored : AppRuleDao.loadAppRulesOrdered(10)) {
                config.wuKong.add(new RuleShareInfo(stored));
            }
            config.tasks = AppRuleDao.loadSkipRules(1111);
            assertTrue(HostsDownloader.postRules(new Gson().toJson(config)).isSuccess());
            assertEquals(1, HostsDownloader.fetchBackups().backups.size());

            RuleTableDao.deleteRules(A, 10);
            RuleTableDao.deleteRules(A, 1111);
            RuleSyncHelper.applyOpenRules(RuntimeEnvironment.getApplication(), HostsDownloader.fetchRules().allRules);

            assertEquals("ad", RuleTableDao.listRules(A, 10).get(0).ad);
            SkipRule restored = AppRuleDao.loadSkipRules(1111).get(0);
            assertEquals(A + ".Main", restored.act);
        } finally {
            LocalServers.stop(server);
        }
    }
}
