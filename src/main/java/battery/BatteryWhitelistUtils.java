package battery;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

/** The system's list of apps that power saving leaves running. */
public class BatteryWhitelistUtils {
    private final Context context;

    private BatteryWhitelistUtils(Context context) {
        this.context = context;
    }

    public static BatteryWhitelistUtils getInstance(Context context) {
        return new BatteryWhitelistUtils(context);
    }

    public boolean isInWhitelist() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens the list; throws when the system has no such page. */
    public void openWhitelistSettings() {
        context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
