/*
 * Content provider that exposes two stored boolean settings to other callers as one-row cursors.
 * Two paths are registered under one authority, and query reads the matching preference from the
 * x_sp_ad_wars file and returns it as 1 or 0 in a column named value. Every other operation is a
 * no-op: update and delete return 0, and insert and getType return null.
 */
package com.ixbevan.star.wars.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class InnerProvider extends ContentProvider {
    /**
     * Constructed with -1, the UriMatcher no-match code, so an unregistered URI reaches the
     * default branch and query returns null.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);

    public boolean onCreate() {
        return true;
    }

    public int update(Uri uri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString) {
        return 0;
    }

    public Cursor query(Uri uri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2) {
        boolean spyViewOn = false;
        // The integer path returns 1 when its preference is unset, because that read defaults to
        // true. The boolean path returns 0 when its preference is unset, because that read
        // defaults to false.
        switch (uriMatcher.match(uri)) {
            case 2:
                Context ctx = getContext();
                // If getContext is null, control falls through into case 4, whose own null check
                // fails as well, so the call ends in default and returns null.
                if (ctx != null) {
                    int code;
                    if (ctx.getSharedPreferences("x_sp_ad_wars", 4).getBoolean("sp_video_dou_yin_open_key", true)) {
                        code = 1;
                    } else {
                        code = 0;
                    }
                    // One column named value, with a capacity of one row for the single flag.
                    MatrixCursor cursor = new MatrixCursor(new String[]{"value"}, 1);
                    cursor.newRow().add(Integer.valueOf(code));
                    return cursor;
                }
            case 4:
                Context dia = getContext();
                if (dia != null) {
                    if (dia.getSharedPreferences("x_sp_ad_wars", 4).getBoolean("sp_is_spy_view_key", false)) {
                        spyViewOn = true;
                    }
                    int i = spyViewOn ? 1 : 0;
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{"value"}, 1);
                    matrixCursor.newRow().add(Integer.valueOf(i));
                    return matrixCursor;
                }
            default:
                return null;
        }
    }

    public int delete(Uri uri, String paramString, String[] paramArrayOfString) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues paramContentValues) {
        return null;
    }

    static {
        // Path integer maps to code 2 and path boolean maps to code 4; these codes are the case
        // labels in query.
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "integer", 2);
        uriMatcher.addURI("com.ixbevan.star.wars.cfg.InnerProvider", "boolean", 4);
    }
}
