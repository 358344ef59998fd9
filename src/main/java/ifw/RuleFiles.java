package ifw;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.shell.ShellHelper;

/** The Intent Firewall rule files the app keeps in files/.ifw before a root shell copies them to /data/system/ifw. */
public class RuleFiles {

    public static String getAppRulesPath(Context context) {
        File dir = new File(context.getFilesDir(), ".ifw");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A rule file that blocks nothing, written over an app's file when it has no rules left. */
    public static String getAdRulesPath(Context context) {
        File file = new File(getAppRulesPath(context), "ad_wars.xml");
        return write(file, "<rules>\n</rules>\n") ? file.getAbsolutePath() : "";
    }

    public static void applyRules(String rulesPath) {
        ShellHelper.Shell.run("cp -f '" + rulesPath + "'/*.xml /data/system/ifw", "chmod 644 /data/system/ifw/*.xml");
    }

    /** Writes files/.ifw/ad_wars_<pkg>.xml blocking the activities and services given; returns its path, "" on failure. */
    public static String writeRuleFile(Context context, String pkg, List<ComponentItem> activities, List<ComponentItem> services) {
        StringBuilder xml = new StringBuilder("<rules>\n");
        append(xml, "activity", activities);
        append(xml, "service", services);
        File file = new File(getAppRulesPath(context), "ad_wars_" + pkg + ".xml");
        return write(file, xml.append("</rules>\n").toString()) ? file.getAbsolutePath() : "";
    }

    private static void append(StringBuilder xml, String tag, List<ComponentItem> items) {
        if (items.isEmpty()) return;
        xml.append("  <").append(tag).append(" block=\"true\" log=\"false\">\n");
        for (ComponentItem item : items) {
            xml.append("    <component-filter name=\"").append(item.pkg).append('/').append(item.name).append("\" />\n");
        }
        xml.append("  </").append(tag).append(">\n");
    }

    private static boolean write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
