package update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a new version's file into a folder, telling the listener (on the main thread) how far it got. */
public class UpdateDownloader {

    public static void download(String url, String dir, String fileName, UpdateProgressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() >= 400) {
                    String err = "HTTP " + conn.getResponseCode();
                    main.post(() -> listener.onDownloadError(err));
                    return;
                }
                int total = conn.getContentLength();
                new File(dir).mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buf = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        int now = done += n;
                        main.post(() -> listener.onProgress(now, Math.max(total, now)));
                    }
                }
            } catch (Exception e) {
                main.post(() -> listener.onDownloadFailed(e));
            }
        }).start();
    }
}
