// Stand-in for de.robv.android.xposed.XSharedPreferences (Xposed API, not served anywhere): reads another app's
// preferences file, shared_prefs/<name>.xml in that app's data folder.
package de.robv.android.xposed;

import android.app.AndroidAppHelper;
import android.os.Environment;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class XSharedPreferences {
    private final File file;
    private Map<String, ?> map = new HashMap<>();

    public XSharedPreferences(String packageName, String prefFileName) {
        String dataDir;
        try {
            dataDir = AndroidAppHelper.currentApplication().getPackageManager().getApplicationInfo(packageName, 0).dataDir;
        } catch (Exception e) {
            dataDir = Environment.getDataDirectory() + "/data/" + packageName;
        }
        file = new File(dataDir, "shared_prefs/" + prefFileName + ".xml");
        reload();
    }

    public boolean makeWorldReadable() {
        return file.exists() && file.setReadable(true, false);
    }

    public void reload() {
        try (InputStream in = new FileInputStream(file)) {
            map = XmlUtils.readMapXml(in);
        } catch (Exception e) {
            map = new HashMap<>();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = map.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }
}
