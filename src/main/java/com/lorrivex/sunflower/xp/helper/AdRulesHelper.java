package com.lorrivex.sunflower.xp.helper;

import com.google.gson.Gson;
import com.lorrivex.sunflower.xp.model.AppRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AdRulesHelper {
    /** Reads <path>/<pkg>.txt, the JSON that the app writes for pkg; null when it is missing or unreadable. */
    public static AppRule loadRules(String path, String pkg) {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(path, pkg + ".txt")), StandardCharsets.UTF_8)) {
            AppRule rules = new Gson().fromJson(reader, AppRule.class);
            if (rules != null && rules.pkg == null) {
                rules.pkg = pkg;
            }
            return rules;
        } catch (Exception e) {
            return null;
        }
    }
}
