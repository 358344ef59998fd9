package app.db;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.xp.model.PatternRule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import text.StringUtils;

/** Rules by kind: each AppRule is one app's rules of one rule type. */
public class RuleDao extends RuleTableDao {

    /** Saves the kind's app row and its rules; a rule replaces the stored one of the same ad, others stay. */
    public static void saveRule(AppRule kind) {
        AppRule app = new AppRule();
        app.packageName = kind.packageName;
        app.appName = kind.appName;
        app.homeAct = kind.homeAct;
        app.ruleType = kind.ruleType;
        app.isEnable = true;
        AppRuleDao.upsertAppRule(app);
        for (int i = 0; kind.rules != null && i < kind.rules.size(); i++) {
            RuleTableDao.saveRule(toRule(kind, i));
        }
    }

    /** The kind's i-th rule as it is stored: under the kind's package and type. */
    public static AdRuleInfo toRule(AppRule kind, int i) {
        AdRuleInfo rule = kind.rules.get(i);
        rule.pkg = kind.packageName;
        rule.ruleType = kind.ruleType;
        return rule;
    }

    public static void saveRuleList(List<AppRule> kinds) {
        for (AppRule kind : kinds) {
            saveRule(kind);
        }
    }

    public static void saveWuKongRules(List<AppRule> kinds) {
        saveRuleList(kinds);
    }

    public static void saveUrlRule(AppRule kind) {
        saveRule(kind);
    }

    /** The switched-on rules (hosts) of the package and type, as written. */
    public static Set<String> getHostLines(String pkg, int ruleType) {
        Set<String> lines = new HashSet<>();
        for (AdRuleInfo rule : listRules(pkg, ruleType)) {
            if (rule.isEnable && rule.ad != null) {
                lines.add(rule.ad.trim());
            }
        }
        return lines;
    }

    /** The same hosts as rules keyed by host: "*.ads.com" and "ads.com" both under "ads.com". */
    public static Map<String, Set<PatternRule>> getHostRules(String pkg, int ruleType) {
        Map<String, Set<PatternRule>> map = new HashMap<>();
        for (String line : getHostLines(pkg, ruleType)) {
            PatternRule rule = new PatternRule();
            rule.rule = line;
            map.computeIfAbsent(StringUtils.removeStart(line, "*."), k -> new HashSet<>()).add(rule);
        }
        return map;
    }
}
