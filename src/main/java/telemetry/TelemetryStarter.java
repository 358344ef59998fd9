package telemetry;

import android.app.Application;
import android.util.Log;

/** Starts the usage statistics services under the app's secret; no statistics server is reachable here, so the start is only logged. */
public class TelemetryStarter {
    public static void start(Application app, String secret, Class<?>... services) {
        Log.i("Telemetry", services.length + " service(s) for " + app.getPackageName());
    }
}
