// Stand-in for androidx.core.content.FileProvider (core, Google Maven only): the content uri under which the
// provider of the authority shares a file.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getName()).build();
    }
}
