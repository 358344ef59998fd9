package app.skip.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Rect;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lorrivex.sunflower.assistant.services.AS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.accessibility.SkipController;
import me.app.skip.model.ActionStep;
import me.app.skip.model.RuleTask;

@RunWith(RobolectricTestRunner.class)
public class SkipEngineTest {
    static final String PKG = "com.example.madeup";
    AS service;
    AccessibilityNodeInfo root;

    @Before
    public void setUp() {
        service = Robolectric.setupService(AS.class);
        root = AccessibilityNodeInfo.obtain();
        root.setPackageName(PKG);
        root.setBoundsInScreen(new Rect(0, 0, 1080, 2340));
        shadowOf(service).setRootInActiveWindow(root);
    }

    static ActionStep step(int ct, String text, int at) {
        ActionStep s = new ActionStep();
        s.ct = ct;
        s.t = text;
        s.at = at;
        s.x = 500;
        s.y = 700;
        return s;
    }

    TaskWorker worker(ActionStep... steps) {
        RuleTask task = new RuleTask();
        task.act = PKG + ".Main";
        task.steps = Arrays.asList(steps);
        return new TaskWorker(new SkipController(), service, PKG, task.act, "").setTask(task);
    }

    @Test
    public void missingNodeEndsTheTaskAtItsTimeout() throws Exception {
        TaskWorker w = worker(step(1, "跳过", 8));
        Thread t = new Thread(w);
        t.start();
        Thread.sleep(200);
        assertTrue(w.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        t.join(3000);
        assertFalse(w.isRunning());
        assertEquals(0, w.ruleTask.et);
    }

    @Test
    public void pointAndBackStepsNeedNoNode() {
        TaskWorker w = worker(step(0, null, 3), step(0, null, 255));
        w.run();
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        assertTrue(w.ruleTask.et > 0);
    }

    @Test
    public void clickLimitEndsTheTask() {
        TaskWorker w = worker(step(1, "跳过", 8));
        w.startTask("");
        w.clickCount = 9;
        assertFalse(w.checkTimeout(w.getTimeout()));
        w.clickCount = 10;
        assertTrue(w.checkTimeout(w.getTimeout()));
    }
}
