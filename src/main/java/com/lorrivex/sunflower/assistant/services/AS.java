package com.lorrivex.sunflower.assistant.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Path;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.accessibility.AppLists;
import app.accessibility.ChildNodeInfo;
import app.accessibility.ClickUtils;
import app.accessibility.CancelUpgradeEngine;
import app.accessibility.SkipController;
import app.accessibility.WindowTracker;
import app.common.PrefsHelper;
import app.common.ScreenInfo;
import app.rule.PackageRules;
import app.skip.engine.AdDialogTask;
import app.skip.engine.AppDialogTask;
import app.skip.engine.AutoSkipTask;
import app.skip.engine.KwAdDialogTask;
import app.skip.engine.SkipRuleTable;
import app.skip.engine.UnusualPageEngine;
import items.ActivityItem;
import me.app.skip.model.AppTasks;
import me.app.skip.model.NodeInfoRecord;
import me.app.skip.model.SkipConfig;
import me.app.skip.model.StepConfig;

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

    /** Saves a rule picked on screen and runs it at once in its package. */
    public static void forceSetAct(ActivityItem item) {
        AS s = instance;
        if (s != null && item != null) {
            s.reloadRules();
            s.tracker.enterPackage(s.currentPkg, true);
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

    void reloadRules() {
        controller.setRules(new HashMap<String, AppTasks>(), new HashMap<String, SkipConfig>());
    }

    /** The enabled ignore rule of the page, or null. */
    public NodeInfoRecord findAction(String pkg, String page) {
        synchronized (ignoreRules) {
            return ignoreRules.get(pkg + "/" + page);
        }
    }

    /** The page (window class) in front. */
    public String getTargetPackage() {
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
        ClickUtils.clickNode(gesturesRunning.get() ? this : null, node);
    }

    public void setNodeChecked(AccessibilityNodeInfo node, boolean checked) {
        ClickUtils.clickOrGesture(gesturesRunning.get() ? this : null, node, checked);
    }

    public void handleEvent(ChildNodeInfo info) {
        if (info != null) handleContentNode(info.node);
    }

    /** Taps x, y; without gestures the node itself is clicked. */
    public void dispatchSwipe(AccessibilityNodeInfo node, int x, int y) {
        if (!performTap(x, y) && node != null) ClickUtils.click(node);
    }

    /** An 18 ms tap gesture at x, y. */
    public boolean performTap(int x, int y) {
        if (!gesturesRunning.get() || Build.VERSION.SDK_INT < 24 || x < 0 || y < 0) return false;
        Path path = new Path();
        path.moveTo(x, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, 18L)).build();
        return dispatchGesture(gesture, null, null);
    }
}
