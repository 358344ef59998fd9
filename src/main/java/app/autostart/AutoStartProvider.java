/*
 * Finds an activity to open for a device's auto-start or background-run settings. Each subclass
 * supplies a map whose values are "package##class" strings. findComponent returns the first one
 * that resolves to an exported activity, and createLaunchIntent wraps it in a new-task intent.
 * HashMap iteration order is unspecified, so when several entries resolve, which one wins is not
 * tied to insertion order.
 */
package app.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.util.HashMap;

public abstract class AutoStartProvider {

    public abstract HashMap<String, String> getComponentMap();

    private String[] resolveExportedComponent(Context context, HashMap<String, String> map) {
        for (String component : map.values()) {
            // Each value must contain "##" with text on both sides. "a##b" splits into ["a", "b"],
            // while a value without the separator throws ArrayIndexOutOfBoundsException.
            String[] serverNames = component.split("##");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(serverNames[0], serverNames[1]));
            ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), intent.getFlags());
            if (info != null && info.exported) {
                return serverNames;
            }
        }
        return null;
    }

    public Intent createLaunchIntent(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String[] component = findComponent(context);
        if (component == null) {
            // The caller gets null when nothing resolves and must check for it before calling
            // startActivity.
            return null;
        }
        intent.setComponent(new ComponentName(component[0], component[1]));
        return intent;
    }

    public String joinComponent(String[] component) {
        return component[0] + "##" + component[1];
    }

    public String[] findComponent(Context context) {
        if (context == null) {
            return null;
        }
        return resolveExportedComponent(context, getComponentMap());
    }

}
