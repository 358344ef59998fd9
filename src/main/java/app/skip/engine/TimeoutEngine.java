package app.skip.engine;

import app.accessibility.SkipController;
import com.lorrivex.sunflower.assistant.services.AS;

/**
 * A task runner that page events cannot stop or restart: it works through the task's steps until
 * its own longer window ends.
 */
public class TimeoutEngine extends TaskWorker {

    public TimeoutEngine(SkipController controller, AS skipService, String pkgName, String page, String launcherPkg) {
        super(controller, skipService, pkgName, page, launcherPkg);
    }

    @Override
    public long getTimeout() {
        return 15000L;
    }
}
