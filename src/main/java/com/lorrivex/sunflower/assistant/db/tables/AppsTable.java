package com.lorrivex.sunflower.assistant.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixbevan.star.wars.model.AppRule;

import java.util.Date;

import app.db.ValuesUtil;

/**
 * Columns of table apps, one row per app (or hosts source) and rule type: package, name n, home
 * activity h, hint version vc, version vn, content c1, frozen z5, rule type rt, switch s, update time
 * u (ms), auto state st and persist state ps.
 */
public enum AppsTable {
    _id, pkg, n, h, vc, vn, c1, z5, rt, s, u, st, ps;

    public static String tableName() {
        return "apps";
    }

    public static String[] columnNames() {
        AppsTable[] columns = values();
        String[] names = new String[columns.length];
        for (AppsTable column : columns) {
            names[column.ordinal()] = column.name();
        }
        return names;
    }

    /** Reads a row queried with columnNames(). */
    public static AppRule cursorToApp(Cursor cursor) {
        AppRule app = new AppRule();
        app.id = cursor.getLong(_id.ordinal());
        app.packageName = cursor.getString(pkg.ordinal());
        app.appName = cursor.getString(n.ordinal());
        app.homeAct = cursor.getString(h.ordinal());
        app.hintVersionName = cursor.getString(vc.ordinal());
        app.versionName = cursor.getString(vn.ordinal());
        app.content = cursor.getString(c1.ordinal());
        app.isFreeze = cursor.getInt(z5.ordinal()) == 1;
        app.ruleType = cursor.getInt(rt.ordinal());
        app.isEnable = cursor.getInt(s.ordinal()) == 1;
        app.updateTime = cursor.isNull(u.ordinal()) ? null : new Date(cursor.getLong(u.ordinal()));
        app.autoStat = cursor.getInt(st.ordinal());
        app.persistStat = cursor.getInt(ps.ordinal());
        return app;
    }

    /** All columns but _id; the texts and the time that the app does not hold are left out. */
    public static ContentValues toValues(AppRule app) {
        ContentValues values = new ContentValues();
        values.put(pkg.name(), app.packageName);
        values.put(rt.name(), app.ruleType);
        values.put(s.name(), app.isEnable ? 1 : 0);
        values.put(z5.name(), app.isFreeze ? 1 : 0);
        values.put(st.name(), app.autoStat);
        values.put(ps.name(), app.persistStat);
        ValuesUtil.putIfNotNull(values, n.name(), app.appName);
        ValuesUtil.putIfNotNull(values, h.name(), app.homeAct);
        ValuesUtil.putIfNotNull(values, vc.name(), app.hintVersionName);
        ValuesUtil.putIfNotNull(values, vn.name(), app.versionName);
        ValuesUtil.putIfNotNull(values, c1.name(), app.content);
        ValuesUtil.putIfNotNull(values, u.name(), app.updateTime);
        return values;
    }
}
