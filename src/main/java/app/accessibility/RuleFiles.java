/*
 * Builds the fixed export and import rule file locations inside the app's private files directory.
 */
package app.accessibility;

import android.content.Context;

import java.io.File;

public class RuleFiles {

    public static File exportFile(Context context) {
        return new File(context.getFilesDir(), "export_rules");
    }

    /**
     * Points to the same location as exportFile, returned as an absolute path string.
     */
    public static String exportPath(Context context) {
        return new File(context.getFilesDir(), "export_rules").getAbsolutePath();
    }

    public static File importFile(Context context) {
        return new File(context.getFilesDir(), "import_rules");
    }

}
