/*
 * Builds two SQL strings once, when the class loads, and stores them in package-private static
 * fields for other code in this package. Both queries left-outer-join the apps table to the rules
 * table and keep only app rows whose rt is one of four listed codes and whose s equals 1.
 */
package app.db;

import com.lorrivex.sunflower.assistant.db.tables.AppsTable;
import com.lorrivex.sunflower.assistant.db.tables.RulesTable;

public class RuleQueries {

  /**
   * Built in the static block below and never changed afterward; the query takes no bind
   * arguments.
   */
  static final String selectAllRulesSql;
  /**
   * Needs exactly one bind argument, the package name for the pkg placeholder.
   */
  static final String selectRulesForPackageSql;

  static {
    // The left outer join keeps apps that have no rule rows, and for those apps every b column
    // comes back null. The join on pkg, rt and s means a rule row only matches when its enabled
    // flag equals the app's. The join condition uses literal column names, while the selected
    // columns use the enum names.
    String sql = "select " +
        " a." + AppsTable.pkg.name() + ", a." + AppsTable.h.name() + ", a." + AppsTable.vc.name() + ", a." + AppsTable.vn.name() + ", " +
        "" +
        "b." + RulesTable.ad.name() + ", b." + RulesTable.ak.name() + ", b." + RulesTable.at.name() + ", b." + RulesTable.d.name() + ", " +
        "a." + AppsTable.c1.name() + ", a." + AppsTable.z5.name() + ", a." + AppsTable.rt.name() + ", b." + RulesTable.iTxt.name() + ", b." + RulesTable.cId.name() + " "
        +
        "from " + AppsTable.tableName() + " as a " +
        "left outer join " + RulesTable.tableName() + " as b " +
        "on " +
        " a.pkg = b.pkg " +
        " AND a.rt = b.rt " +
        " AND a.s = b.s " +
        " WHERE " +
        " a." + AppsTable.rt.name() + " in(10,14,15,11) " +
        " AND a." + AppsTable.s.name() + " = 1 order by a.pkg asc";
    selectAllRulesSql = sql;
    
    // Differs from the first query in two ways: it leaves out the z5 column, so every later column
    // index is one lower, and it adds a pkg equality parameter.
    sql = "select " +
        " a." + AppsTable.pkg.name() + ", a." + AppsTable.h.name() + ", a." + AppsTable.vc.name() + ", a." + AppsTable.vn.name() + ", " +
        "" +
        "b." + RulesTable.ad.name() + ", b." + RulesTable.ak.name() + ", b." + RulesTable.at.name() + ", b." + RulesTable.d.name() + ", " +
        "a." + AppsTable.c1.name() + ", a." + AppsTable.rt.name() + ", b." + RulesTable.iTxt.name() + ", b." + RulesTable.cId.name() + " "
        +
        "from " + AppsTable.tableName() + " as a " +
        "left outer join " + RulesTable.tableName() + " as b " +
        "on " + " a.pkg = b.pkg " + " AND a.rt = b.rt " + " AND a.s = b.s " +
        " WHERE " +
        " a." + AppsTable.pkg.name() + " = ?" +
        " AND a." + AppsTable.rt.name() + " in(10,14,15,11) " +
        " AND a." + AppsTable.s.name() + " = 1 order by a.pkg asc";
    selectRulesForPackageSql = sql;
  }
}
