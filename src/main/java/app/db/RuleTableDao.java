/*
 * Static data-access helpers for rows of the ad-hosts table, all run through the DbManager
 * singleton. Each read builds a parameterized selection from AdHostsTable column names, walks the
 * cursor, turns rows into AdRuleInfo with AdHostsTable.cursorToRule, and closes the cursor in a
 * finally block. Writes use the update, insert and remove helpers inherited from DbTableHelper.
 * saveRules replaces the whole rule set for one package and type, while removeRules and saveRule
 * act on single rows keyed by pkg, ad and rule type. For that reason, saveRule depends on findRule
 * to decide between an update and an insert.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.xp.model.PatternRule;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import text.StringUtils;

public class RuleTableDao extends DbTableHelper<AdRuleInfo> {

  /**
   * Deletes every row for the package and rule type. The rule type is bound as a string. It
   * returns true only when at least one row was removed, and false when nothing matched.
   */
  public static boolean deleteRules(String pkg, int ruleType) {
    String whereClause = AdHostsTable.pkg.name() + " = ? AND " + AdHostsTable.rt.name() + " = ? ";
    String[] params = {pkg, "" + ruleType};
    if (!TextUtils.isEmpty(whereClause)) {
      int i = DbManager.getInstance().delete(AdHostsTable.tableName(), whereClause, params);
      if (i > 0) {
        return true;
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * Loads the ad column of every row with the given type and enabled flag, in ascending _id order.
   * The result is a map from host to the rules for that host, so lookups can be made by bare host
   * name.
   */
  public static Map<String, Set<PatternRule>> loadRulesByType(int ruleType, boolean enable) {
    DbManager db = DbManager.getInstance();
    Map<String, Set<PatternRule>> map = new HashMap<>();
    String selection = AdHostsTable.rt.name() + " = ? AND " + AdHostsTable.s.name() + " = ?";//查询语句参数
    String[] selectionArgs = new String[]{ruleType + "", enable ? "1" : "0"};

    Cursor cursor = null;
    try {
      cursor = db.queryGrouped(AdHostsTable.tableName(), new String[]{
          AdHostsTable.ad.name()
      }, selection, selectionArgs, null, null, AdHostsTable._id.name() + " ASC ");
      while (cursor.moveToNext()) {
        PatternRule rule = new PatternRule();
        rule.rule = cursor.getString(0);
        // Rows with a null or empty ad value are skipped, so they never become keys.
        if (StringUtils.isEmpty(rule.rule)) {
          continue;
        }

        // Wildcard rules ("*.host") are grouped under the bare host
        String host;
        Set<PatternRule> set;
        // For example, "*.ads.com" and "ads.com" are both filed under the key "ads.com", which
        // means one set can hold both the wildcard rule and the exact rule.
        if (StringUtils.startsWith(rule.rule, "*.")) {
          host = StringUtils.removeStart(rule.rule, "*.");
          set = map.get(host);
        } else {
          host = rule.rule;
          set = map.get(rule.rule);
        }


        // The set is created only when the first rule for a host is seen.
        if (set == null) {
          set = new HashSet<>();
          map.put(host, set);
        }

        set.add(rule);
      }
    } finally {
      // If the query itself throws, cursor is still null, so this null check is needed before
      // closing.
      if (cursor != null) {
        cursor.close();
      }
    }
    return map;
  }

  /**
   * Returns the first row the cursor yields for pkg, ad and rule type, or null when no row
   * matches.
   */
  public static AdRuleInfo findRule(String pkg, String adName, int ruleType) {
    DbManager db = DbManager.getInstance();
    String selection = AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.ad.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ";
    String[] params = {pkg, adName, "" + ruleType};
    Cursor cursor = null;
    try {
      cursor = db.queryWithSelection(AdHostsTable.tableName(), AdHostsTable.columnNames(), selection, params);
      if (cursor.moveToNext()) {
        return AdHostsTable.cursorToRule(cursor);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }


  /**
   * Returns every row for the package and type in ascending _id order. The result is an empty list
   * when nothing matches.
   */
  public static ArrayList<AdRuleInfo> listRules(String pkg, int ruleType) {
    DbManager db = DbManager.getInstance();
    ArrayList<AdRuleInfo> list = new ArrayList<>();

    String selection = AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ";//查询语句参数
    String[] selectionArgs = new String[]{pkg, "" + ruleType};

    Cursor cursor = null;
    try {
      cursor = db.queryGrouped(AdHostsTable.tableName(), AdHostsTable.columnNames(), selection, selectionArgs, null, null, AdHostsTable._id.name() + " ASC ");
      while (cursor.moveToNext()) {
        AdRuleInfo rule = AdHostsTable.cursorToRule(cursor);
        list.add(rule);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return list;
  }

  /**
   * Same as listRules but capped by a LIMIT clause passed as text. For example, a limitNum of 20
   * returns the 20 lowest _id rows. There is no offset, so only the first page can be read.
   */
  public static ArrayList<AdRuleInfo> listRulesPage(String pkg, int ruleType, int limitNum) {
    DbManager db = DbManager.getInstance();
    ArrayList<AdRuleInfo> list = new ArrayList<>();
    String selection = AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ";//查询语句参数
    String[] selectionArgs = new String[]{pkg, "" + ruleType};
    Cursor cursor = null;
    try {
      cursor = db.queryWithLimit(AdHostsTable.tableName(), AdHostsTable.columnNames(), selection, selectionArgs, null, null, AdHostsTable._id.name() + " ASC ", "" + limitNum);
      while (cursor.moveToNext()) {
        AdRuleInfo rule = AdHostsTable.cursorToRule(cursor);
        list.add(rule);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return list;
  }

  /**
   * Counts rows with raw SQL and names the table literally as adHosts. It returns 0 if the cursor
   * has no row.
   */
  public static int countRules(String pkg, int ruleType) {
    DbManager db = DbManager.getInstance();
    String[] selectionArgs = new String[]{pkg, "" + ruleType};
    Cursor cursor = null;
    try {
      cursor = db.rawQuery("select count(*) from adHosts where " + AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ", selectionArgs);
      if (cursor.moveToNext()) {
        return cursor.getInt(0);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return 0;
  }

  /**
   * Keys rules by their ad value. Rows are read in ascending _id order, so when two rows share an
   * ad, the one with the higher _id overwrites the other in the map.
   */
  public static Map<String, AdRuleInfo> mapRulesByName(String pkg, int ruleType) {
    DbManager db = DbManager.getInstance();
    Map<String, AdRuleInfo> map = new HashMap<>();
    String selection = AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ";//查询语句参数
    String[] selectionArgs = new String[]{pkg, "" + ruleType};
    Cursor cursor = null;
    try {
      cursor = db.queryGrouped(AdHostsTable.tableName(), AdHostsTable.columnNames(), selection, selectionArgs, null, null, AdHostsTable._id.name() + " ASC ");
      while (cursor.moveToNext()) {
        AdRuleInfo rule = AdHostsTable.cursorToRule(cursor);
        map.put(rule.ad, rule);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return map;
  }

  /**
   * Substring search across all packages. The key is bound as a parameter, but % and _ inside it
   * still act as LIKE wildcards. For example, the key "trk" matches "cdn.trk.io". At most max rows
   * are returned.
   */
  public static ArrayList<AdRuleInfo> searchRules(String key, int ruleTpye, int max) {
    DbManager db = DbManager.getInstance();
    ArrayList<AdRuleInfo> list = new ArrayList<>();
    String selection = AdHostsTable.ad.name() + " like '%' || ? || '%' and " + AdHostsTable.rt.name() + " = ? ";//查询语句参数
    String[] selectionArgs = new String[]{key, "" + ruleTpye};
    Cursor cursor = null;
    try {
      cursor = db.queryWithLimit(AdHostsTable.tableName(), AdHostsTable.columnNames(), selection, selectionArgs, null, null, AdHostsTable._id.name() + " ASC ", "" + max);
      while (cursor.moveToNext()) {
        AdRuleInfo rule = AdHostsTable.cursorToRule(cursor);
        list.add(rule);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return list;
  }

  /**
   * Replaces all stored rules for the pkg and ruleType of the first element, so it expects every
   * element to share both values. Elements whose isWait is true are not reinserted, which means
   * they end up deleted. A null or empty list changes nothing.
   */
  public static void saveRules(List<AdRuleInfo> ads) {
    if (ads != null && ads.size() > 0) {
      AdRuleInfo firsrule = ads.get(0);
      deleteRules(firsrule.pkg, firsrule.ruleType);

      // Each row is inserted on its own and outside any transaction.
      for (AdRuleInfo rule : ads) {
        if (rule.isWait()) {
          continue;
        }
        ContentValues values = AdHostsTable.toValues(rule);
        DbTableHelper.insertRow(AdHostsTable.tableName(), values);
      }
    }
  }

  /**
   * Upsert keyed on pkg, ad and rule type. An existing row is updated by its _id. Otherwise a new
   * row is inserted, and the method reports success only when insertRow returns 1.
   */
  public static boolean saveRule(AdRuleInfo rule) {
    AdRuleInfo find = findRule(rule.pkg, rule.ad, rule.ruleType);
    ContentValues values = AdHostsTable.toValues(rule);
    if (find != null) {
      String whereClause = AdHostsTable._id.name() + " = ? ";
      String[] whereArgs = {find.id + ""};
      return DbTableHelper.updateRows(AdHostsTable.tableName(), values, whereClause, whereArgs);
    }
    return DbTableHelper.insertRow(AdHostsTable.tableName(), values) == 1;
  }

  /**
   * Reads the matching rules first, then sets s to 1 or 0 on each row by _id inside one
   * transaction. It always returns true and ignores the result of each update.
   */
  public static boolean setRulesEnabled(String pkg, int ruleType, final boolean enabled) {
    final List<AdRuleInfo> rules = listRules(pkg, ruleType);

    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
      @Override
      public Boolean run() {
        // One ContentValues holding only the s column is reused for every row.
        final ContentValues values = new ContentValues();
        ValuesUtil.putIfNotNull(values, AdHostsTable.s.name(), enabled ? 1 : 0);
        for (final AdRuleInfo rule : rules) {
          String whereClause = AdHostsTable._id.name() + " = ? ";
          String[] whereArgs = {rule.id + ""};
          DbTableHelper.updateRows(AdHostsTable.tableName(), values, whereClause, whereArgs);
        }
        return true;
      }
    });
    return true;
  }

  /**
   * Updates the s flag on the single matching row. It also returns true when no row matches,
   * without writing anything.
   */
  public static boolean setRuleEnabled(String pkg, String ad, int ruleType, final boolean enabled) {
    AdRuleInfo find = findRule(pkg, ad, ruleType);
    ContentValues contentValues = new ContentValues();
    ValuesUtil.putIfNotNull(contentValues, AdHostsTable.s.name(), enabled ? 1 : 0);
    if (find != null) {
      String whereClause = AdHostsTable._id.name() + " = ? ";
      String[] whereArgs = {find.id + ""};
      return DbTableHelper.updateRows(AdHostsTable.tableName(), contentValues, whereClause, whereArgs);
    }
    return true;
  }

  /**
   * Rules whose isWait is true are deleted by pkg, ad and type, and all others go through
   * saveRule's update-or-insert. A null or empty list does nothing.
   */
  public static void removeRules(List<AdRuleInfo> rules) {
    if (rules != null && rules.size() > 0) {
      for (AdRuleInfo rule : rules) {
        if (rule.isWait()) {
          String selection = AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.ad.name() + " = ? and " + AdHostsTable.rt.name() + " = ? ";
          String[] selectionArgs = {rule.pkg, rule.ad, "" + rule.ruleType};
          removeWhereArgs(AdHostsTable.tableName(), selection, selectionArgs);
        } else {
          saveRule(rule);
        }
      }
    }
  }


}
