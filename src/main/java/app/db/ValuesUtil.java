package app.db;

import android.content.ContentValues;

import java.util.Date;

public class ValuesUtil {
    /** Puts value under key unless it is null, so an update leaves that column as it is. */
    public static void putIfNotNull(ContentValues values, String key, Object value) {
        if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        }
    }
}
