package com.lorrivex.sunflower.assistant.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.Date;

/**
 * Columns of table adHosts, the rules of every type: package, group name n, ad (host, class,
 * activity...), adKey ak, actionType at, delay d, inputText iTxt, viewId cId, text t, remark r,
 * localRemark lr, author au, times c, point x/y, rule type rt, switch s, update time u (ms).
 */
public enum AdHostsTable {
    _id, pkg, n, ad, ak, at, d, iTxt, cId, t, r, lr, au, c, x, y, rt, s, u;

    public static String tableName() {
        return "adHosts";
    }

    public static String[] columnNames() {
        AdHostsTable[] columns = values();
        String[] names = new String[columns.length];
        for (AdHostsTable column : columns) {
            names[column.ordinal()] = column.name();
        }
        return names;
    }

    /** Reads a row queried with columnNames(). */
    public static AdRuleInfo cursorToRule(Cursor cursor) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.id = cursor.getLong(_id.ordinal());
        rule.pkg = cursor.getString(pkg.ordinal());
        rule.name = cursor.getString(n.ordinal());
        rule.ad = cursor.getString(ad.ordinal());
        rule.adKey = cursor.getString(ak.ordinal());
        rule.actionType = cursor.getInt(at.ordinal());
        rule.delay = cursor.getLong(d.ordinal());
        rule.inputText = cursor.getString(iTxt.ordinal());
        rule.viewId = cursor.getString(cId.ordinal());
        rule.text = cursor.getString(t.ordinal());
        rule.remark = cursor.getString(r.ordinal());
        rule.localRemark = cursor.getString(lr.ordinal());
        rule.author = cursor.getString(au.ordinal());
        rule.times = cursor.getInt(c.ordinal());
        rule.x = cursor.getInt(x.ordinal());
        rule.y = cursor.getInt(y.ordinal());
        rule.ruleType = cursor.getInt(rt.ordinal());
        rule.isEnable = cursor.getInt(s.ordinal()) == 1;
        rule.updateTime = cursor.isNull(u.ordinal()) ? null : new Date(cursor.getLong(u.ordinal()));
        return rule;
    }

    /** All columns but _id. */
    public static ContentValues toValues(AdRuleInfo rule) {
        ContentValues values = new ContentValues();
        values.put(pkg.name(), rule.pkg);
        values.put(n.name(), rule.name);
        values.put(ad.name(), rule.ad);
        values.put(ak.name(), rule.adKey);
        values.put(at.name(), rule.actionType);
        values.put(d.name(), rule.delay);
        values.put(iTxt.name(), rule.inputText);
        values.put(cId.name(), rule.viewId);
        values.put(t.name(), rule.text);
        values.put(r.name(), rule.remark);
        values.put(lr.name(), rule.localRemark);
        values.put(au.name(), rule.author);
        values.put(c.name(), rule.times);
        values.put(x.name(), rule.x);
        values.put(y.name(), rule.y);
        values.put(rt.name(), rule.ruleType);
        values.put(s.name(), rule.isEnable ? 1 : 0);
        values.put(u.name(), rule.updateTime == null ? System.currentTimeMillis() : rule.updateTime.getTime());
        return values;
    }
}
