/*
 * Wraps one SharedPreferences file behind static getters and setters that all go through a single
 * instance. init or initNamed must run first, since every static accessor dereferences instance;
 * each call replaces the instance, so later reads and writes go to the newest file. put picks the
 * typed editor method from the value's runtime class, and the Context overloads bypass the
 * instance and always open the "sp_we_config" file.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class PrefsHelper {

    private static PrefsHelper instance;
    private SharedPreferences preferences;

    private PrefsHelper() {
    }

    public static int getInt(String key, int defaultValue) {
        return instance.preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return instance.preferences.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return instance.preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return instance.preferences.getBoolean(key, defaultValue);
    }

    public static SharedPreferences getPreferences() {
        return instance.preferences;
    }


    public static void init(Context context) {
        initNamed(context, "sp_we_config");
    }

    /**
     * If a name other than "sp_we_config" is used here, the Context overloads of getString and
     * putString still touch "sp_we_config", a different file.
     */
    public static void initNamed(Context context, String name) {
        PrefsHelper helper = new PrefsHelper();
        instance = helper;
        helper.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        instance.setup();
    }

    private void setup() {
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /** The same file read through the given context, so it works before init. */
    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("sp_we_config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so the
        // value is readable right after this returns.
        context.getSharedPreferences("sp_we_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        // An empty or null key makes this a no-op.
        if (instance.preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = instance.preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * A value must be read back with the getter of the type it was stored as: put("n", 5L) stores
     * a long, and SharedPreferences throws ClassCastException if getInt then reads that key.
     */
    public static void put(String key, Object value) {
        if (instance.preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = instance.preferences.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else {
                // Other objects are stored as their toString() text, and null is stored as an
                // empty string rather than removing the key.
                if (value != null) {
                    editor.putString(key, value.toString());
                } else {
                    editor.putString(key, "");
                }
            }
            editor.apply();
        }
    }
}
