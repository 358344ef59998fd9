package device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;

/** The permissions that let the app show windows and start screens from the background. */
public class PermissionUtils {
    /** Whether the app may draw over other apps, which also lets it start screens from the background. */
    public static boolean isBackgroundStartAllowed(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The system page of the draw-over-other-apps permission; throws when there is none. */
    public static void openBackgroundStartSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    /** MIUI's permission page of the app, where "start in background" is granted; else the app details. */
    public static void requestBackgroundStart(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
        if (!ActivityLauncher.startActivitySafely(context, intent)) {
            ActivityLauncher.openAppSettings(context);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
