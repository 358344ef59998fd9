package app.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.app.skip.model.NodeInfoRecord;

/** The pages the skip service leaves alone (table ignores), one per package and activity. */
public class SkipDao {

    public static void saveRule(NodeInfoRecord rule) {
        ContentValues values = new ContentValues();
        values.put("pkg", rule.pkg);
        values.put("act", rule.act);
        values.put("v", rule.view);
        values.put("vid", rule.vid);
        values.put("t", rule.text);
        values.put("r", rule.remark);
        values.put("s", rule.isEnable ? 1 : 0);
        DbManager.getDatabase().replace("ignores", null, values);
    }

    public static void setRuleEnabled(String pkg, String act, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("s", enabled ? 1 : 0);
        DbManager.getDatabase().update("ignores", values, "pkg = ? AND act = ?", new String[]{pkg, act});
    }

    /** The enabled rules. */
    public static List<NodeInfoRecord> loadRules() {
        List<NodeInfoRecord> rules = new ArrayList<>();
        try (Cursor c = DbManager.getInstance().rawQuery("SELECT pkg, act, v, vid, t, r FROM ignores WHERE s = 1", null)) {
            while (c.moveToNext()) {
                NodeInfoRecord rule = new NodeInfoRecord();
                rule.pkg = c.getString(0);
                rule.act = c.getString(1);
                rule.view = c.getString(2);
                rule.vid = c.getString(3);
                rule.text = c.getString(4);
                rule.remark = c.getString(5);
                rule.isEnable = true;
                rules.add(rule);
            }
        }
        return rules;
    }
}
