package com.lorrivex.sunflower.assistant.db.tables;

/**
 * The rules table under the column names of the joins (RuleQueries): it is adHosts, where every DAO
 * (RuleTableDao) keeps the rules, so a join or a clear by rule type sees the rules the screens saved.
 */
public final class RulesTable {
    public static final AdHostsTable pkg = AdHostsTable.pkg, ad = AdHostsTable.ad, ak = AdHostsTable.ak,
            at = AdHostsTable.at, d = AdHostsTable.d, iTxt = AdHostsTable.iTxt, cId = AdHostsTable.cId,
            rt = AdHostsTable.rt, s = AdHostsTable.s;

    public static String tableName() {
        return AdHostsTable.tableName();
    }
}
