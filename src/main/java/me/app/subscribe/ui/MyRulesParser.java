package me.app.subscribe.ui;

import android.content.Context;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.accessibility.ImportConfig;
import app.accessibility.ReplaceRules;
import clip.HookFormatter;
import exception.RuleException;
import me.app.skip.utils.MyDownloadUtils;
import text.StringUtils;

/**
 * Reads a subscription archive. Its BaJie files (ba_jie_tasks.txt, ba_jie_file_replace.txt) are JSON arrays of
 * tasks; each line of its WuKong files (wu_kong_rules.txt, wu_kong_block_view.txt, wu_kong_block_component.txt,
 * wu_kong_block_url.txt, wu_kong_replaces.txt) is "package,{rules of the package as JSON}", "#" starts a comment.
 * Of an app's rule sets, the one for its installed version is taken, else the highest version below it, else the
 * highest.
 */
class MyRulesParser {

    /** Extracts the archive into files/md5 and reads the rules of the packages. */
    static ImportConfig buildImportConfig(Context context, String md5, Set<String> pkgs, File zip) throws RuleException {
        File dir = new File(context.getFilesDir(), md5);
        MyDownloadUtils.extractTextFiles(zip, dir.getAbsolutePath());
        ImportConfig config = new ImportConfig();
        config.rules = MyDownloadUtils.loadEnabledRules(context, pkgs, new File(dir, "ba_jie_tasks.txt").getAbsolutePath());
        config.dirs = MyDownloadUtils.loadAllRules(context, pkgs, new File(dir, "ba_jie_file_replace.txt").getAbsolutePath());
        config.wuKongRules = parseWuKongRules(context, pkgs, new File(dir, "wu_kong_rules.txt").getAbsolutePath());
        config.wuKongBlockViews = parseWuKongBlockViews(context, pkgs, new File(dir, "wu_kong_block_view.txt").getAbsolutePath());
        config.wuKongBlockComponents = parseWuKongBlockComponents(context, pkgs, new File(dir, "wu_kong_block_component.txt").getAbsolutePath());
        config.wuKongBlockUrls = parseWuKongBlockUrls(context, pkgs, new File(dir, "wu_kong_block_url.txt").getAbsolutePath());
        config.wuKongReplaces = parseWuKongReplaces(context, pkgs, new File(dir, "wu_kong_replaces.txt").getAbsolutePath());
        return config;
    }

    static List<ReplaceRules> parseWuKongRules(Context context, Set<String> pkgs, String file) {
        return parse(context, pkgs, file, 10);
    }

    static List<ReplaceRules> parseWuKongBlockViews(Context context, Set<String> pkgs, String file) {
        return parse(context, pkgs, file, 14);
    }

    static List<ReplaceRules> parseWuKongBlockComponents(Context context, Set<String> pkgs, String file) {
        return parse(context, pkgs, file, 15);
    }

    static List<ReplaceRules> parseWuKongBlockUrls(Context context, Set<String> pkgs, String file) {
        return parse(context, pkgs, file, 11);
    }

    static List<ReplaceRules> parseWuKongReplaces(Context context, Set<String> pkgs, String file) {
        return parse(context, pkgs, file, 20);
    }

    private static List<ReplaceRules> parse(Context context, Set<String> pkgs, String file, int ruleType) {
        Map<String, List<ReplaceRules>> byPkg = new LinkedHashMap<>();
        if (!new File(file).isFile()) {
            return new ArrayList<>();
        }
        for (String line : MyDownloadUtils.readMatchingLines(pkgs, file, "#")) {
            ReplaceRules rules = HookFormatter.fromJson(line.substring(line.indexOf(',') + 1), ReplaceRules.class);
            if (rules != null) {
                rules.pkg = MyDownloadUtils.firstField(line);
                rules.ruleType = ruleType;
                byPkg.computeIfAbsent(rules.pkg, k -> new ArrayList<>()).add(rules);
            }
        }
        List<ReplaceRules> list = new ArrayList<>();
        for (List<ReplaceRules> sets : byPkg.values()) {
            String installed = AppPackageUtils.getVersionName(context, sets.get(0).pkg);
            ReplaceRules pick = null;
            for (ReplaceRules rules : sets) {
                if (rules.versionOrZero().equals(installed)) {
                    pick = rules;
                    break;
                }
                boolean below = StringUtils.compareVersion(rules.versionOrZero(), installed) <= 0;
                boolean pickBelow = pick != null && StringUtils.compareVersion(pick.versionOrZero(), installed) <= 0;
                if (pick == null || (below && !pickBelow)
                        || (below == pickBelow && StringUtils.compareVersion(rules.versionOrZero(), pick.versionOrZero()) > 0)) {
                    pick = rules;
                }
            }
            list.add(pick);
        }
        return list;
    }
}
