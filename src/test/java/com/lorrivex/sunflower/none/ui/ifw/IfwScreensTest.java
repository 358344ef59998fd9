package com.lorrivex.sunflower.none.ui.ifw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.DragItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.Touches;
import app.db.RuleTableDao;
import task.BackgroundTask;

/** Blocking another app's components through IFW rule files, with the stand-in su keeping /data in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class IfwScreensTest {
    static final String PKG = "com.example.target";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String oldRoot;

    @Before
    public void setUp() {
        oldRoot = System.getProperty("sunflower.sysroot");
        System.setProperty("sunflower.sysroot", tmp.getRoot().getPath());
        BackgroundTask.executor = Runnable::run;
        install(RuntimeEnvironment.getApplication(), PKG, PKG + ".SplashAdActivity", PKG + ".AdService");
    }

    @After
    public void tearDown() {
        System.setProperty("sunflower.sysroot", oldRoot);
    }

    /** Installs an app with a launcher activity MainActivity, the activity and the service given. */
    static void install(Context context, String pkg, String activity, String service) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Target";
        List<ActivityInfo> activities = new ArrayList<>();
        for (String name : new String[]{pkg + ".MainActivity", activity}) {
            ActivityInfo a = new ActivityInfo();
            a.name = name;
            a.packageName = pkg;
            a.applicationInfo = info.applicationInfo;
            activities.add(a);
        }
        info.activities = activities.toArray(new ActivityInfo[0]);
        ServiceInfo s = new ServiceInfo();
        s.name = service;
        s.packageName = pkg;
        s.applicationInfo = info.applicationInfo;
        info.services = new ServiceInfo[]{s};
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, resolve(activities.get(0)));
    }

    private static android.content.pm.ResolveInfo resolve(ActivityInfo activity) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = activity;
        return info;
    }

    private File ifwFile() {
        return new File(tmp.getRoot(), "data/system/ifw/ad_wars_" + PKG + ".xml");
    }

    private static RecyclerView list(Activity act) {
        return findList((ViewGroup) act.findViewById(R.id.vp_rules));
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) return (RecyclerView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void appsListOpensTheComponentsOfAnApp() {
        ArrayList<DragItem> tabs = new ArrayList<>();
        tabs.add(new DragItem(0, "user"));
        tabs.add(new DragItem(1, "system"));
        Intent intent = new Intent().putExtra("a_type_k", 9).putExtra("a_data_k", tabs);
        IfwAppsAct act = Robolectric.buildActivity(IfwAppsAct.class, intent).setup().get();
        RecyclerView apps = list(act);
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(AppCmpsAct.class.getName(), started.getComponent().getClassName());
        assertEquals(PKG, started.getStringExtra("a_pkg_k"));
    }

    @Test
    public void tappingAComponentBlocksItInTheIfwFileAndAgainUnblocksIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppCmpsAct.start(host, "Target", PKG);
        AppCmpsAct act = Robolectric.buildActivity(AppCmpsAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView activities = list(act);
        assertEquals(2, activities.getChildCount());

        Touches.tapBox(activities.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        AdRuleInfo rule = RuleTableDao.findRule(PKG, PKG + ".SplashAdActivity", 15);
        assertTrue(rule.isEnable);
        assertEquals(500, rule.actionType);
        String xml = new String(Files.readAllBytes(ifwFile().toPath()));
        assertTrue(xml, xml.contains("<activity block=\"true\" log=\"false\">\n    <component-filter name=\"" + PKG + "/" + PKG + ".SplashAdActivity\" />"));
        assertFalse(xml.contains("MainActivity"));

        activities.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RuleTableDao.findRule(PKG, PKG + ".SplashAdActivity", 15).isEnable);
        assertEquals("<rules>\n</rules>\n", new String(Files.readAllBytes(ifwFile().toPath())));
    }

    @Test
    public void servicesAndTheAllPageListTheirComponents() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppCmpsAct.startWithPosition(host, "Target", PKG, 1);
        AppCmpsAct act = Robolectric.buildActivity(AppCmpsAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(1, list(act).getChildCount());
        list(act).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(502, RuleTableDao.findRule(PKG, PKG + ".AdService", 15).actionType);
        ((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.vp_rules)).setCurrentItem(2);
        assertEquals(3, list(act).getChildCount());
    }

    @Test
    public void ruleScreenSavesARuleButNotTheLaunchActivity() {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 15;
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 15;
        rule.actionType = 500;
        rule.ad = PKG + ".MainActivity";
        Intent intent = new Intent().putExtra("app", app).putExtra("rule", rule);
        IFWRuleAct act = Robolectric.buildActivity(IFWRuleAct.class, intent).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(act.getString(R.string.app_launch_not_block), ShadowToast.getTextOfLatestToast());
        assertEquals(null, RuleTableDao.findRule(PKG, rule.ad, 15));

        rule.ad = PKG + ".SplashAdActivity";
        act = Robolectric.buildActivity(IFWRuleAct.class, intent.putExtra("rule", rule)).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(act.isFinishing());
        assertEquals(500, RuleTableDao.findRule(PKG, rule.ad, 15).actionType);
        assertTrue(new File(act.getFilesDir(), "rules/" + PKG + ".txt").exists());
    }

    @Test
    public void pastedRulesOfTheAppAreImportedAndWritten() {
        AdRuleInfo shared = new AdRuleInfo();
        shared.ad = PKG + ".SplashAdActivity";
        shared.actionType = 500;
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 15;
        String text = com.lorrivex.sunflower.assistant.model.RuleShareInfo.toShareString(RuntimeEnvironment.getApplication(), app, List.of(shared));
        clip.ClipboardUtils.copyText(RuntimeEnvironment.getApplication(), text);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppCmpsAct.start(host, "Target", PKG);
        AppCmpsAct act = Robolectric.buildActivity(AppCmpsAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        act.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.app_rules_paste));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, RuleTableDao.findRule(PKG, shared.ad, 15).actionType);
        assertTrue(ifwFile().exists());
    }
}
