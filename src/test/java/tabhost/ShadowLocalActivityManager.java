package tabhost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric's part of the host for the pages of a tab screen (robolectric.properties): its ActivityThread cannot start
 * an activity inside another, so this starts each page as the screen's child with an activity controller and moves
 * the shown page with the screen's lifecycle, as Android's LocalActivityManager does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    @RealObject
    private LocalActivityManager real;
    private final Map<String, ActivityController<? extends Activity>> pages = new HashMap<>();
    private final Set<ActivityController<?>> started = new HashSet<>();
    private final Set<ActivityController<?>> stopped = new HashSet<>();
    private ActivityController<? extends Activity> shown;
    private boolean resumed;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity parent = ReflectionHelpers.getField(real, "mParent");
        ActivityController<? extends Activity> page = pages.get(id);
        if (page == null) {
            page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            ReflectionHelpers.setField(Activity.class, page.get(), "mParent", parent);
            ((ShadowActivity) Shadow.extract(page.get())).setParent(parent);
            pages.put(id, page.create());
        }
        if (shown != page) {
            if (shown != null && resumed) {
                shown.pause();
            }
            shown = page;
            if (resumed) {
                show();
            }
        }
        ((ShadowActivityGroup) Shadow.extract(parent)).setCurrentActivity(page.get());
        return page.get().getWindow();
    }

    private void show() {
        if (stopped.remove(shown)) {
            shown.restart();
        } else if (!started.contains(shown)) {
            shown.start().postCreate(null);
        }
        started.add(shown);
        shown.resume().postResume();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return shown == null ? null : shown.get();
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected Bundle saveInstanceState() {
        return null;
    }

    @Implementation
    protected void dispatchResume() {
        resumed = true;
        if (shown != null) {
            show();
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        resumed = false;
        if (shown != null) {
            shown.pause();
        }
    }

    @Implementation
    protected void dispatchStop() {
        for (ActivityController<?> page : started) {
            page.stop();
        }
        stopped.addAll(started);
        started.clear();
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<?> page : pages.values()) {
            page.destroy();
        }
        pages.clear();
    }
}
