package com.lorrivex.sunflower.assistant.data;

import com.app.core.main.entity.RuleInfo;

import java.util.List;

import app.db.RuleTableDao;

public class RuleRepository {

    /** Saves each rule, replacing the stored one of the same package, ad and type. */
    public static void saveAll(List<RuleInfo> rules) {
        for (RuleInfo rule : rules) {
            RuleTableDao.saveRule(rule);
        }
    }
}
