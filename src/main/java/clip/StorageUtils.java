/*
 * Prepares and checks paths for cleanup rules under external storage. applyCleanRules walks an
 * AppRule's entries and, per actionType, clears whatever sits at adKey through deleteAndReport.
 * ensureFile or ensureDirectory then recreates it. The java.io helpers skip paths under
 * Android/data whenever SdkVersion.isAndroid10OrBelow() is false. For those paths,
 * hasAccessPermission works through u2bb_2 tree documents, which need a persisted permission that
 * requestTreeAccess asks the user to grant. The URI helpers turn a path under /storage/emulated/0/
 * into an externalstorage documents URI with slashes encoded as %2F.
 */
package clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.utils.SdkVersion;
import com.lorrivex.sunflower.assistant.utils.XposedFileUtils;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import text.StringUtils;
import uff9euff9e.u2bb_2;

import java.io.File;

public class StorageUtils {
    /**
     * Evaluated once when the class loads.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getPath() + "/";

    /**
     * One trailing slash is stripped before encoding. For example,
     * "/storage/emulated/0/Android/data/x/" ends the URI with "primary%3AAndroid%2Fdata%2Fx".
     */
    public static String androidDataDocumentUri(String path) {
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" + (path.endsWith("/") ? path.substring(0, path.length() - 1) : path).replace("/storage/emulated/0/", "").replace("/", "%2F");
    }

    /**
     * Unlike androidDataDocumentUri, no trailing slash is stripped, so "a/b/" encodes to
     * "a%2Fb%2F".
     */
    public static String primaryTreeUri(String path) {
        return "content://com.android.externalstorage.documents/tree/primary%3A" + path.replace("/storage/emulated/0/", "").replace("/", "%2F");
    }

    public static boolean ensureDirectory(File dir) {
        // Reports true without touching the disk, so the caller cannot tell a skipped path from a
        // created one.
        if (!SdkVersion.isAndroid10OrBelow() && StringUtils.contains(dir.getAbsolutePath(), "Android/data")) return true;
        boolean success = false;
        try {
            boolean exists = true;
            // A plain file in the way is deleted first. If that delete fails, mkdirs is skipped
            // and false is returned. An existing directory passes straight through as true.
            if (dir.exists() && dir.isFile()) exists = dir.delete();
            if (exists && !dir.exists()) exists = dir.mkdirs();
            success = exists;
        } catch (Exception ignored) {
        }
        return success;
    }

    public static boolean ensureFile(File file) {
        if (!SdkVersion.isAndroid10OrBelow() && StringUtils.contains(file.getAbsolutePath(), "Android/data")) return true;
        boolean success = false;
        try {
            boolean empty = true;
            // A directory in the way is removed with a single delete, which fails if it has
            // contents and then yields false.
            if (file.exists() && file.isDirectory()) empty = file.delete();
            if (empty && !file.exists()) {
                empty = file.createNewFile();
                try {
                    // Runs only for a newly created file, and its failures are ignored, so the
                    // result reflects creation alone.
                    XposedFileUtils.writeRulesFile(file);
                } catch (Exception ignored) {
                }
            }
            success = empty;
        } catch (Exception ignored) {
        }
        return success;
    }

    private static boolean deleteRecursively(File file) {
        boolean success = true;
        // A null or missing path counts as already deleted.
        if (file == null || !file.exists()) {
            return success;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File ff : children) {
                    // Non-short-circuit & keeps deleting the remaining children after a failure.
                    // The directory itself is removed only if every child was. A null listFiles
                    // result is treated as empty.
                    success = deleteRecursively(ff) & success;
                }
            }
            if (success) {
                success = file.delete() & success;
            }
        } else if (file.isFile()) {
            success = file.delete();
        }

        return success;
    }

    public static String deleteAndReport(File file) {
        // The empty string means success or skipped. Otherwise the result is a fixed prefix
        // followed by the absolute path.
        if (!SdkVersion.isAndroid10OrBelow() && StringUtils.contains(file.getAbsolutePath(), "Android/data")) return "";
        boolean deleted = false;
        if (!file.exists()) {
            // Path absent: check that it can be created and removed again
            boolean mkdirsSuccess = file.mkdirs();
            // mkdirs may also create missing parents, and only the leaf is deleted again, so those
            // parents stay behind.
            deleted = mkdirsSuccess && file.delete();
        } else if (file.isFile()) {
            deleted = file.delete();
        } else if (file.isDirectory()) {
            deleted = deleteRecursively(file);
        }
        if (deleted) return "";
        return "\u5220\u9664\u5931\u8d25 -> " + file.getAbsolutePath();
    }

    public static u2bb_2 fromTreeUri(Context context, String path) {
        return u2bb_2.ʿ(context, Uri.parse(primaryTreeUri(path)));
    }

    public static boolean hasPersistedPermission(Context context, String path) {
        // Matching is exact string equality, so a trailing slash on path makes it miss a grant
        // stored without one.
        String uri = primaryTreeUri(path);
        for (UriPermission uriPermission : context.getContentResolver().getPersistedUriPermissions()) {
            if (uriPermission.isReadPermission() && uriPermission.getUri().toString().equals(uri)) {
                return true;
            }
        }
        return false;
    }

    public static void applyCleanRules(AppRule appRule) {
        // Disabled, unavailable or unmatched apps are skipped entirely.
        if (!appRule.isEnable || !appRule.isAvailable()) return;
        if (!appRule.isMatched()) return;
        for (AdRuleInfo rule : appRule.rules) {
            if (rule == null || !rule.isReplaceable()) continue;
            switch (rule.actionType) {
                case 1:
                    File file = new File(rule.adKey);
                    // In both cases, continue and break have the same effect here: the loop moves
                    // on to the next rule. An existing target of the wanted kind is left alone.
                    if (file.exists() && file.isFile()) continue;
                    // A non-empty report means deletion failed, so recreation is not attempted.
                    // Action types other than 1 and 2 are ignored.
                    if (!TextUtils.isEmpty(StorageUtils.deleteAndReport(file))) continue;
                    StorageUtils.ensureFile(new File(rule.adKey));
                    break;
                case 2:
                    File fileDir = new File(rule.adKey);
                    if (fileDir.exists() && fileDir.isDirectory()) continue;
                    if (!TextUtils.isEmpty(StorageUtils.deleteAndReport(fileDir))) continue;
                    StorageUtils.ensureDirectory(new File(rule.adKey));
                    break;
                default:
            }
        }
    }

    /**
     * Branches for actions 1 and 2 mirror each other with the two checks swapped: an existing
     * target of the wanted kind is kept, one of the other kind is deleted and the document is
     * created in parent. A Throwable from the create call or any other actionType gives false.
     */
    private static boolean tryCreateDocument(u2bb_2 parent, u2bb_2 target, int actionType, String createName) {
        if (actionType == 1) {
            if (target.ˉ()) {
                return true;
            }
            if (target.ˈ()) {
                target.ʽ();
            }
            try {
                parent.ʼ("", createName);
                return true;
            } catch (Throwable ignored) {
            }
        } else if (actionType == 2) {
            if (target.ˈ()) {
                return true;
            }
            if (target.ˉ()) {
                target.ʽ();
            }
            try {
                parent.ʻ(createName);
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public static boolean hasAccessPermission(Context context, boolean androidTenOrBelow , int actionType, String parentPath, String createName) {
        // Missing names leave nothing to check, so access is assumed.
        if (TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(createName)) {
            return true;
        }
        // Below API level 30 (R), or without a persisted read grant on parentPath, the result is
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && hasPersistedPermission(context, parentPath)) {
            u2bb_2 parent = fromTreeUri(context, parentPath);
            if (parent == null) {
                return false;
            }
            // The androidTenOrBelow flag comes from the caller and is independent of the SDK check
            // above.
            if (!androidTenOrBelow ) {
                if (!parent.ʾ()) return true;
                u2bb_2 target = null;
                // Only the first child whose name matches createName is used.
                for (u2bb_2 child : parent.ˊ()) {
                    if (StringUtils.isSame(createName, child.ˆ())) {
                        target = child;
                        break;
                    }
                }
                if (target != null) {
                    return tryCreateDocument(parent, target, actionType, createName);
                }
                try {
                    if (actionType == 1) {
                        parent.ʼ("", createName);
                        return true;
                    } else if (actionType == 2) {
                        parent.ʻ(createName);
                        return true;
                    }
                    // An unknown actionType, or a Throwable from either create call, ends at
                    // false.
                    return false;
                } catch (Throwable ignored) {

                }
            } else {
                if (!parent.ʾ()) return true;
                // On this branch access is proven only when some child matching createName returns
                // true from ʽ(). No match gives false.
                for (u2bb_2 child : parent.ˊ()) {
                    if (!StringUtils.isSame(createName, child.ˆ())) continue;
                    if (child.ʽ()) return true;
                }
            }
        }
        return false;
    }

    public static void requestTreeAccess(String treePath, Activity activity, int requestCode) {
        Uri documentUri = Uri.parse(androidDataDocumentUri(treePath));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(0
                | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The picker opens at the Android/data document. Its result reaches the activity's
        // onActivityResult with requestCode.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentUri);
        activity.startActivityForResult(intent, requestCode);
    }

}
