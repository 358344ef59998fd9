/*
 * Hands out the private "app_sp" preferences file. Going through the application context means any
 * Context, including an Activity, opens the same file.
 */
package clip;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Minimal provider for app SharedPreferences.
 */
public final class PrefsProvider {

    /** Application preferences. */
    public static SharedPreferences getAppPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_sp", Context.MODE_PRIVATE);
    }
}
