package com.lorrivex.sunflower.assistant.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AdditionPoint;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.floating.FloatingView;
import com.lorrivex.sunflower.none.ui.AA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.accessibility.AppLists;
import app.accessibility.ChildNodeInfo;
import app.accessibility.CancelUpgradeEngine;
import app.accessibility.ClickUtils;
import app.accessibility.SkipController;
import app.accessibility.WindowTracker;
import app.common.PrefsHelper;
import app.common.ScreenInfo;
import app.db.AppRuleDao;
import app.db.SkipDao;
import app.rule.PackageRules;
import app.skip.engine.AdDialogTask;
import app.skip.engine.AppDialogTask;
import app.skip.engine.AppExtTask;
import app.skip.engine.AutoSkipTask;
import app.skip.engine.KwAdDialogTask;
import app.skip.engine.SkipRuleTable;
import app.skip.engine.UnusualPageEngine;
import items.ActivityItem;
import me.app.skip.model.ActionStep;
import me.app.skip.model.AppTasks;
import me.app.skip.model.NodeInfoRecord;
import me.app.skip.model.RuleTask;
import me.app.skip.model.SkipConfig;
import me.app.skip.model.SkipRule;
import me.app.skip.model.StepConfig;
import me.app.skip.model.TaskAppRule;

/**
 * The accessibility service (BaJie). Each window change goes to the WindowTracker, which runs the
 * user's tasks of the page, and to the built-in engines: the splash skip of an enabled app, the
 * ad-SDK dialogs, the teenager dialog and the upgrade dialog. Clicks go through ClickUtils or a tap
 * gesture.
 */
public class AS extends AccessibilityService {

    /** Told when the proxy tunnel opens and closes. */
    public interface ProxyListener {
        void onOpen();

        void onClose();
    }

    private static volatile AS instance;
    /** Skipping is on (the user can pause it while the service stays enabled). */
    public static final AtomicBoolean baseRunning = new AtomicBoolean(true);
    /** Taps by gesture are allowed. */
    public static final AtomicBoolean gesturesRunning = new AtomicBoolean(true);

    final SkipController controller = new SkipController();
    final WindowTracker tracker = new WindowTracker();
    final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<AutoSkipTask> running = new CopyOnWriteArrayList<>();
    private final Map<String, NodeInfoRecord> ignoreRules = new HashMap<>();
    private volatile String currentPkg = "";
    private volatile String currentPage = "";
    private volatile String currentActivity = "";
    private String launcherPkg = "";
    private FloatingView floatingView;

    public static AS getInstance() {
        return instance;
    }

    /** The service is enabled in the system's accessibility settings and connected. */
    public static boolean isSupported() {
        return instance != null;
    }

    public static boolean isServiceRunning() {
        return isSupported();
    }

    public static boolean isEnabled() {
        return isSupported();
    }

    public static boolean isRunning() {
        return instance != null && baseRunning.get();
    }

    /** Starts the service process when the app is opened in the background. */
    public static void startKeepAlive(Context context) {
        if (instance == null) {
            try {
                context.startService(new Intent(context, AS.class));
            } catch (Exception ignored) {
            }
        }
    }

    public static void startSkipping(Context context) {
        baseRunning.set(true);
        startKeepAlive(context);
    }

    public static void start(Context context) {
        startSkipping(context);
    }

    public static void stopSkipping() {
        baseRunning.set(false);
        AS s = instance;
        if (s != null) s.stopTasks();
    }

    public static void stop() {
        stopSkipping();
    }

    /** Turns the service off; the user must enable it again in the system settings. */
    public static void disable(Context context) {
        stopSkipping();
        AS s = instance;
        if (s != null && Build.VERSION.SDK_INT >= 24) s.disableSelf();
    }

    public static void stopForegroundAll() {
        AS s = instance;
        if (s != null) s.stopForeground(true);
    }

    public static void loadRules(AS service) {
        if (service != null) service.reloadRules();
    }

    /** Saves a task picked on screen (a task app) and runs its package's tasks again from the start. */
    public static void forceSetAct(ActivityItem item) {
        if (item == null || !(item.data instanceof TaskAppRule)) return;
        TaskAppRule app = (TaskAppRule) item.data;
        AppRuleDao.upsertSkipRules(Collections.singletonList(app));
        AS s = instance;
        if (s != null) {
            s.reloadRules();
            s.tracker.enterPackage(app.packageName, true);
        }
    }

    /** Hands a screen's new skip settings to the service, which waits to report the next click. */
    public static void dispatchSkipRecord(SkipConfig record) {
        AS s = instance;
        if (s != null) {
            s.reloadRules();
            s.controller.putRecord(record);
        }
    }

    public static void startFloatWindow(Context context) {
        AS s = instance;
        if (s != null) {
            if (s.floatingView == null) s.floatingView = new FloatingView(s);
            s.floatingView.show();
        }
    }

    public static void stopFloatWindow() {
        AS s = instance;
        if (s != null && s.floatingView != null) s.floatingView.hide();
    }

    public static boolean isFloatWindowShown() {
        AS s = instance;
        return s != null && s.floatingView != null && s.floatingView.isShowing();
    }

    public FloatingView getFloatingView() {
        return floatingView;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ScreenInfo.init(this);
        ResolveInfo home = getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        launcherPkg = home != null && home.activityInfo != null ? home.activityInfo.packageName : "";
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
                PackageRules.inputMethodPackages.add(info.getPackageName());
            }
        }
        tracker.init(controller, this, launcherPkg);
        instance = this;
        reloadRules();
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        stopTasks();
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
        stopTasks();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || !baseRunning.get()) {
            return;
        }
        String pkg = event.getPackageName() == null ? "" : event.getPackageName().toString();
        String page = event.getClassName() == null ? "" : event.getClassName().toString();
        if (pkg.isEmpty() || page.isEmpty() || PackageRules.inputMethodPackages.contains(pkg)) {
            return;
        }
        boolean enter = !pkg.equals(currentPkg);
        currentPage = page;
        if (!page.startsWith("android.")) currentActivity = page;
        boolean ignored = AppLists.coreSystemPackages.contains(pkg) || pkg.equals(launcherPkg) || pkg.equals(getPackageName());
        if (enter) {
            currentPkg = pkg;
            stopTasks();
            tracker.reset();
            if (ignored) return;
            tracker.enterPackage(pkg, false);
            SkipConfig config = controller.findConfig(pkg);
            if (config != null) {
                StepConfig t = SkipRuleTable.rulesByPackage.get(pkg);
                if (t == null) t = new StepConfig(12, 0, 0, "", "跳过", "");
                execute(new UnusualPageEngine(controller, this, pkg, launcherPkg).setTask(new StepConfig(t.typeCode,
                        t.lastTime, Math.max(1, config.getRepeatCount()), t.appName, t.activityName, t.nodeText,
                        config.getStartTime(), t.endTime, t.flags)));
            }
        }
        if (ignored) return;
        tracker.handleWindow(executor, this, event, page);
        for (StepConfig rule : controller.findPageRules(pkg, page)) {
            execute(new AppExtTask(controller, this, pkg, launcherPkg).setTask(rule));
        }
        StepConfig adRule = AdDialogTask.findRule(pkg, page);
        if (adRule != null) {
            execute(new AdDialogTask(controller, this, pkg, launcherPkg).setTask(adRule));
        }
        List<StepConfig> kwRules = KwAdDialogTask.getRuleTasks(page, page);
        if (!kwRules.isEmpty()) {
            execute(new KwAdDialogTask(controller, this, pkg, launcherPkg).setSpecialTasks(kwRules));
        }
        SkipConfig config = controller.findConfig(pkg);
        if (config != null && config.isHidden || PrefsHelper.getBoolean("sp_skip_teenagers_key", false)) {
            execute(new AppDialogTask(controller, this, pkg, launcherPkg));
        }
        if (PrefsHelper.getBoolean("a_s_u_s", false)) {
            execute(new CancelUpgradeEngine(controller, this, pkg, page, launcherPkg));
        }
    }

    private void execute(AutoSkipTask task) {
        running.removeIf(t -> !t.isRunning());
        running.add(task);
        executor.execute(task);
    }

    void stopTasks() {
        for (AutoSkipTask task : running) task.stop();
        running.clear();
        tracker.stop();
    }

    /**
     * Reads the rules from the database: the BaJie tasks of enabled task apps (1111), and for each
     * enabled BaJie app (1) its skip settings and its page rules. A page rule that clicks a text or
     * view id runs on AppExtTask; one that taps a point, goes back or names a web view class becomes
     * a one-step task of the page.
     */
    void reloadRules() {
        Map<String, AppTasks> tasks = new HashMap<>();
        Map<String, SkipConfig> configs = new HashMap<>();
        Map<String, List<StepConfig>> pages = new HashMap<>();
        Set<String> off = new HashSet<>();
        for (AppRule app : AppRuleDao.loadAppRulesOrdered(1111)) {
            if (!app.isEnable) off.add(app.packageName);
        }
        for (SkipRule task : AppRuleDao.loadSkipRules(1111)) {
            if (task.pkg != null && task.act != null && task.isEnable && !off.contains(task.pkg)) {
                tasks.computeIfAbsent(task.pkg, AppTasks::new).tasks.put(task.act, new RuleTask(task));
            }
        }
        for (AppRule app : AppRuleDao.loadAppRulesOrdered(1)) {
            if (!app.isEnable) continue;
            SkipConfig config = AppRuleDao.findSkipRuleByPkg(app.packageName);
            if (config == null) {
                config = new SkipConfig();
                config.packageName = app.packageName;
            }
            configs.put(app.packageName, config);
            for (AdRuleInfo rule : app.rules) {
                if (rule.isEnable && rule.ad != null) addPageRule(app.packageName, rule, tasks, pages);
            }
        }
        controller.setRules(tasks, configs);
        controller.setPageRules(pages);
        synchronized (ignoreRules) {
            ignoreRules.clear();
            for (NodeInfoRecord rule : SkipDao.loadRules()) ignoreRules.put(rule.pkg + "/" + rule.act, rule);
        }
    }

    private static void addPageRule(String pkg, AdRuleInfo rule, Map<String, AppTasks> tasks, Map<String, List<StepConfig>> pages) {
        ActionStep step = new ActionStep();
        if (rule.actionType == 3 || rule.actionType == 255) {
            step.at = rule.actionType;
            step.x = rule.x;
            step.y = rule.y;
        } else if (rule.actionType == 35 && AdditionPoint.hasWebView(rule.addition)) {
            step.ct = 5;
            step.wv = rule.addition.wv.v;
            step.t = rule.text;
            step.at = 8;
        } else {
            String text = rule.actionType == 36 || TextUtils.isEmpty(rule.text) && TextUtils.isEmpty(rule.viewId) ? "跳过" : rule.text;
            pages.computeIfAbsent(pkg + "/" + rule.ad, k -> new ArrayList<>()).add(new StepConfig(rule.actionType, 0,
                    Math.max(1, rule.times), "", text, rule.viewId, rule.delay, 0, 0));
            return;
        }
        RuleTask task = new RuleTask();
        task.pkg = pkg;
        task.act = rule.ad;
        task.steps = new ArrayList<>(Collections.singletonList(step));
        tasks.computeIfAbsent(pkg, AppTasks::new).tasks.put(rule.ad, task);
    }

    /** The enabled ignore rule of the page, or null. */
    public NodeInfoRecord findAction(String pkg, String page) {
        synchronized (ignoreRules) {
            return ignoreRules.get(pkg + "/" + page);
        }
    }

    /** The page (window class) in front. */
    public String getCurrentPage() {
        return currentPage;
    }

    /** The last activity in front; dialogs and views of the framework are not counted. */
    public String getTargetActivity() {
        return currentActivity;
    }

    public void handleWindowNode(AccessibilityNodeInfo node) {
        ClickUtils.click(node);
    }

    public void handleContentNode(AccessibilityNodeInfo node) {
        ClickUtils.clickNode(gestures() ? this : null, node);
    }

    public void setNodeChecked(AccessibilityNodeInfo node, boolean checked) {
        ClickUtils.clickOrGesture(gestures() ? this : null, node, checked);
    }

    public void handleEvent(ChildNodeInfo info) {
        if (info != null) handleContentNode(info.node);
    }

    /** Taps x, y; without gestures the node itself is clicked. */
    public void dispatchSwipe(AccessibilityNodeInfo node, int x, int y) {
        if (!performTap(x, y) && node != null) ClickUtils.click(node);
    }

    /** Taps are allowed and the click mode is not "without gestures". */
    private static boolean gestures() {
        return gesturesRunning.get() && !AA.isAccWithoutGestures();
    }

    /** An 18 ms tap gesture at x, y. */
    public boolean performTap(int x, int y) {
        if (!gestures() || Build.VERSION.SDK_INT < 24 || x < 0 || y < 0) return false;
        Path path = new Path();
        path.moveTo(x, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, 18L)).build();
        return dispatchGesture(gesture, null, null);
    }
}
