package me.app.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.accessibility.ImportConfig;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFormatTest {
    static final String A = "com.example.a", B = "com.example.b";

    public static void install(Context context, String pkg, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** A zip of the files, given as name, text, name, text... */
    static File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    static String task(String pkg, String version, String act, boolean steps) {
        return "{\"pkg\":\"" + pkg + "\",\"version\":\"" + version + "\",\"act\":\"" + act + "\",\"steps\":" + (steps ? "[{\"ct\":1,\"t\":\"skip\",\"at\":8}]" : "[]") + "}";
    }

    /** A line of a WuKong file: the package's rules of a version. */
    static String wuKong(String pkg, String version, String... ads) {
        StringBuilder rules = new StringBuilder();
        for (String ad : ads) {
            rules.append(rules.length() == 0 ? "" : ",").append("{\"ad\":\"").append(ad).append("\",\"actionType\":1}");
        }
        return pkg + ",{\"version\":\"" + version + "\",\"rules\":[" + rules + "]}\n";
    }

    static File archive(Context context) throws Exception {
        return zip(new File(context.getCacheDir(), "s.zip"),
                "rules/ba_jie_tasks.txt", "[" + String.join(",", task(A, "1.2", "A12", true), task(A, "2.0", "A20", true),
                        task(A, "2.0", "A20bare", false), task(A, "3.1", "A31", true), task(B, "2.0", "B20", true),
                        task(B, "3.0", "B30", true), task("com.example.gone", "1", "G", true)) + "]",
                "ba_jie_file_replace.txt", "[" + task(A, "2.0", "D20bare", false) + "]",
                "wu_kong_rules.txt", "# pkg,rules\n" + wuKong(A, "2.5", "a25") + wuKong(A, "3", "a3") + wuKong(B, "1.5", "b15") + wuKong(B, "2", "b2"),
                "notes.md", "not a rule file");
    }

    @Test
    public void archiveRulesAreThoseOfTheInstalledVersionElseTheHighestBelowElseTheHighest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, A, "2.5");
        install(context, B, "1.0");
        ImportConfig config = MyRulesParser.buildImportConfig(context, "m5", Set.of(A, B), archive(context));

        // Tasks: A has 1.2, 2.0 and 3.1 for 2.5 installed, so 2.0 (without the task that has no steps); B has only
        // versions above its 1.0, so the highest.
        assertEquals(2, config.rules.size());
        for (app.accessibility.PackageRules rules : config.rules) {
            assertEquals(1, rules.ruleCount());
            assertEquals(rules.p.equals(A) ? "A20" : "B30", rules.rules.get(0).act);
        }
        // File rules keep tasks without steps.
        assertEquals("D20bare", config.dirs.get(0).rules.get(0).act);
        // WuKong lines: A's installed 2.5 exactly; B's highest; the rule type is the file's.
        assertEquals(2, config.wuKongRules.size());
        for (app.accessibility.ReplaceRules rules : config.wuKongRules) {
            assertEquals(rules.pkg.equals(A) ? "a25" : "b2", rules.rules.get(0).ad);
            assertEquals(10, rules.ruleType);
        }
        // Missing files give no rules; only .txt and .xml files are extracted, flat, into files/md5.
        assertTrue(config.wuKongReplaces.isEmpty());
        assertTrue(new File(context.getFilesDir(), "m5/ba_jie_tasks.txt").isFile());
        assertTrue(!new File(context.getFilesDir(), "m5/notes.md").exists());
    }
}
