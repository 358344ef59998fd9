package record;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.model.PackageCount;
import com.lorrivex.sunflower.none.ui.AA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the engines did, counted by kind: skips per app (SKIP) and blocked hosts per domain
 * (BLOCK, the proxy's rule type 40). Kept in the preference file "sp_records" as "kind|key".
 */
public class RecordStore {
    public static final int SKIP = 1;
    public static final int BLOCK = 40;

    private static SharedPreferences prefs() {
        return AA.getInstance().getSharedPreferences("sp_records", Context.MODE_PRIVATE);
    }

    public static synchronized void add(int kind, String key) {
        if (!TextUtils.isEmpty(key)) {
            String name = kind + "|" + key;
            SharedPreferences prefs = prefs();
            prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
        }
    }

    public static List<PackageCount> load(int kind) {
        List<PackageCount> counts = new ArrayList<>();
        String prefix = kind + "|";
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                PackageCount count = new PackageCount();
                count.packageName = entry.getKey().substring(prefix.length());
                count.count = (Integer) entry.getValue();
                counts.add(count);
            }
        }
        return counts;
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
