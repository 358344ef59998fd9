package com.lorrivex.sunflower.assistant.db.tables;

import android.content.ContentValues;

import app.db.DbManager;

/** Plain writes on a table of the rules database; subclasses are the DAOs of rows of type T. */
public abstract class DbTableHelper<T> {

    /** 1 when the row was inserted, 0 when not. */
    public static int insertRow(String table, ContentValues values) {
        return DbManager.getDatabase().insert(table, null, values) == -1 ? 0 : 1;
    }

    public static boolean updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return DbManager.getDatabase().update(table, values, whereClause, whereArgs) > 0;
    }

    public static int removeWhereArgs(String table, String whereClause, String[] whereArgs) {
        return DbManager.getInstance().delete(table, whereClause, whereArgs);
    }

    /** Deletes the rows whose column equals value. */
    public static int removeWhere(String table, String column, String value) {
        return removeWhereArgs(table, column + " = ?", new String[]{value});
    }
}
