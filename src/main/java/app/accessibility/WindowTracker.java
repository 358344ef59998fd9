package app.accessibility;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import java.util.concurrent.ExecutorService;

import app.skip.engine.TaskWorker;
import app.skip.engine.TimeoutEngine;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.model.AppTasks;
import me.app.skip.model.RuleTask;
import text.StringUtils;

public class WindowTracker {
    private TaskWorker worker;
    private SkipController controller;
    private AS skipService;
    private String currentPkg;
    private String currentPage;
    private AppTasks appTasks;
    private String launcherPkg;
    private RuleTask currentRule;

    /**
     * Null when no package tasks are loaded or no task matches the name.
     */
    public RuleTask getRule(String name) {
        if (appTasks == null) {
            return null;
        }
        RuleTask rule = appTasks.findTask(name);
        if (rule != null) {
            if (controller != null && controller.isReady()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Execute ");
                sb.append(name);
            }
        }
        return rule;
    }

    /**
     * A FrameLayout page with no rule of its own counts as handled only while a page and a rule
     * are already current, so such an event does not end the current page.
     */
    public boolean isPageHandled(String pkg, String pageName) {
        if (appTasks == null || controller == null) {
            return false;
        }
        if (!TextUtils.equals(pkg, appTasks.packageName)) {
            return false;
        }
        RuleTask rule = appTasks.findTask(pageName);
        if (rule == null) {
            if (TextUtils.equals("android.widget.FrameLayout", pageName)) {
                if (TextUtils.isEmpty(currentPage) || currentRule == null) {
                    return false;
                }
                return true;
            }
            return false;
        } else {
            // An out-of-range rule has its steps reset only on entry from a different page; a
            // repeat event for the current page keeps them.
            if (rule.isDtOutOfRange()) {
                if (!TextUtils.equals(currentPage, pageName)) {
                    rule.resetSteps();
                }
            }
            return true;
        }
    }

    /**
     * Loads the package's tasks and resets their state, returning true when there is work to run.
     * Only then is the package stored as current; on false the current page and rule are cleared.
     */
    public boolean enterPackage(String pkg, boolean isForce) {
        boolean result = false;
        if (controller == null) {
            return result;
        }
        if (controller.isReady()) {
            StringBuilder sb = new StringBuilder();
            sb.append("enter -> ");
            sb.append(pkg);
        }
        appTasks = controller.findRule(pkg);
        // A forced entry enables the package and clears et and steps on every task, whatever ran
        // today.
        if (isForce) {
            if (appTasks.hasTasks()) {
                appTasks.isEnable = true;
                for (RuleTask task : appTasks.tasks.values()) {
                    task.et = 0L;
                    task.resetSteps();
                }
                result = true;
            }
        } else {
            boolean isComplete = true;
            boolean hasOneTask = false;
            if (appTasks.isEnable && appTasks.hasTasks()) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                for (RuleTask task : appTasks.tasks.values()) {
                    // isComplete stays true only while every isDtTwo task has run today, and
                    // checking stops at the first one that has not. hasOneTask notes whether any
                    // other task exists.
                    if (task.isDtTwo()) {
                        if (isComplete) {
                            isComplete = task.isExecutedToday();
                        }
                    } else {
                        if (!hasOneTask) {
                            hasOneTask = true;
                        }
                    }
                }
                if (isComplete) {
                    if (controller != null && controller.isReady()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("daily task is complete -> ");
                        sb.append(pkg);
                    }
                }
                // Nothing to run when every isDtTwo task ran today and no other task exists.
                if (isComplete && !hasOneTask) {
                    result = false;
                }
                if (result) {
                    for (RuleTask task : appTasks.tasks.values()) {
                        if (task.isDtTwo()) {
                            if (isComplete) {
                                // Completed isDtTwo tasks keep et and steps; only their step times
                                // are cleared.
                                task.resetStepTimes();
                            } else {
                                task.et = 0L;
                                task.resetSteps();
                            }
                        } else {
                            task.resetSteps();
                        }
                    }
                } else {
                    for (RuleTask task : appTasks.tasks.values()) {
                        task.resetStepTimes();
                    }
                }
            }
        }

        if (result) {
            currentPkg = pkg;
        } else {
            currentRule = null;
            currentPage = "";
        }
        return result;
    }

    public boolean hasActivePage(String pkg, String pageName) {
        if (appTasks == null || controller == null) {
            return false;
        }
        if (!TextUtils.equals(pkg, appTasks.packageName)) {
            return false;
        }
        RuleTask rule = appTasks.findTask(pageName);
        if (rule == null) {
            boolean isTry = true;
            if (TextUtils.equals("android.widget.FrameLayout", pageName)) {
                if (TextUtils.isEmpty(currentPage) || currentRule == null || !currentRule.hasActiveStep()) {
                    isTry = false;
                }
            } else {
                isTry = false;
            }
            return isTry;
        } else {
            return rule.hasActiveStep();
        }
    }

    /**
     * Order matters: a FrameLayout event with no rule of its own is mapped to the current page
     * before the comparison, so it does not restart the running worker.
     */
    public void handleWindow(ExecutorService service, AS rawService, AccessibilityEvent event, String pageName) {
        if (rawService == null || TextUtils.isEmpty(pageName)) {
            return;
        }
        String tryPageName = pageName;
        boolean testFrame = TextUtils.equals(pageName, "android.widget.FrameLayout");
        if (!TextUtils.isEmpty(currentPage) && testFrame) {
            if (getRule("android.widget.FrameLayout") == null) {
                tryPageName = currentPage;
            }
        }
        // Same page with a live worker: only the pull counter is reset and the worker keeps
        // running.
        if (TextUtils.equals(currentPage, tryPageName)) {
            if (worker != null && worker.isRunning()) {
                worker.resetPullTimes();
                StringBuilder sb = new StringBuilder();
                sb.append("is running -> ");
                sb.append(tryPageName);
                return;
            }
        }
        if (worker != null && worker.isRunning()) {
            // A new page that matches the current rule's act moves currentPage but keeps the same
            // worker.
            if (currentRule != null && StringUtils.isSame(currentRule.act, tryPageName)) {
                currentPage = tryPageName;
                worker.resetPullTimes();
                StringBuilder sb = new StringBuilder();
                sb.append("is running -> ");
                sb.append(tryPageName);
                return;
            }
        }
        currentPage = tryPageName;
        this.skipService = rawService;
        // Only a TaskWorker is stored in worker. A TimeoutEngine is never assigned there, so
        // stopWorker cannot stop it.
        this.stopWorker();
        this.currentRule = this.getRule(currentPage);
        if (currentRule != null) {
            if (currentRule.isRndBit4()) {
                TimeoutEngine worker = new TimeoutEngine(controller, skipService, currentPkg, tryPageName, launcherPkg);
                worker.setTask(currentRule);
                service.execute(worker);
            } else {
                TaskWorker worker = new TaskWorker(controller, skipService, currentPkg, tryPageName, launcherPkg);
                worker.setTask(currentRule);
                this.worker = worker;
                service.execute(worker);
            }
        }
    }

    /**
     * reset and stop behave the same: stop the worker and clear the page. currentRule and
     * currentPkg are kept.
     */
    public void reset() {
        stopWorker();
        this.currentPage = "";
    }

    public void stop() {
        stopWorker();
        this.currentPage = "";
    }

    private void stopWorker() {
        if (this.worker != null) {
            this.worker.stop();
        }
    }

    /**
     * Must run before enterPackage; while controller is null, enterPackage returns false and no
     * page counts as handled.
     */
    public void init(SkipController controller, AS service, String launcherPkg) {
        this.controller = controller;
        this.skipService = service;
        this.launcherPkg = launcherPkg;
    }

    public void release() {
        if (controller != null) {
            controller.isReady();
        }
        reset();
    }
}
