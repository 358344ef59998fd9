package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrivex.sunflower.none.ui.AA;

/**
 * The one rules database. adHosts holds the rules of every type (RulesTable names the same table),
 * apps their app or source rows, skips the per-app skip settings, ignores the pages the skip service
 * leaves alone.
 */
public class DbManager {
    private static DbManager instance;
    private final Context context;
    private final SQLiteDatabase db;

    private DbManager(Context context) {
        this.context = context;
        db = new SQLiteOpenHelper(context, "ad_rules.db", null, DatabaseVersion.VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE adHosts (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, n TEXT, ad TEXT,"
                        + " ak TEXT, at INTEGER, d INTEGER, iTxt TEXT, cId TEXT, t TEXT, r TEXT, lr TEXT, au TEXT,"
                        + " c INTEGER, x INTEGER, y INTEGER, rt INTEGER, s INTEGER, u INTEGER)");
                db.execSQL("CREATE INDEX adHosts_pkg_rt ON adHosts (pkg, rt)");
                db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, n TEXT, h TEXT,"
                        + " vc TEXT, vn TEXT, c1 TEXT, z5 INTEGER, rt INTEGER, s INTEGER, u INTEGER, st INTEGER, ps INTEGER)");
                db.execSQL("CREATE TABLE skips (pkg TEXT PRIMARY KEY, tc INTEGER, st INTEGER, rc INTEGER, hd INTEGER)");
                db.execSQL("CREATE TABLE ignores (pkg TEXT, act TEXT, v TEXT, vid TEXT, t TEXT, r TEXT, s INTEGER,"
                        + " PRIMARY KEY (pkg, act))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized DbManager getInstance() {
        // A new application object (a new process) opens the database anew.
        if (instance == null || instance.context != AA.getInstance()) {
            instance = new DbManager(AA.getInstance());
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return getInstance().db;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor queryGrouped(String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor queryWithSelection(String table, String[] columns, String selection, String[] selectionArgs) {
        return db.query(table, columns, selection, selectionArgs, null, null, null);
    }

    public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs,
                                 String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /** Runs the work in one transaction: all its writes stay, or, when it throws, none do. */
    public <T> T runInTransaction(Transaction<T> transaction) {
        db.beginTransaction();
        try {
            T result = transaction.run();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
