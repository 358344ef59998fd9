package image.metadata;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class ExifImageSaver {

    /** Saves a 1x1 picture "<pkg>.jpg" under Pictures/rules whose EXIF UserComment holds json, so the hooked app can read it. */
    public static boolean saveJpgToGallery(Context context, String pkg, String json) {
        try {
            File tmp = new File(context.getCacheDir(), pkg + ".jpg");
            try (OutputStream out = new FileOutputStream(tmp)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ExifInterface exif = new ExifInterface(tmp.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, json);
            exif.saveAttributes();
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{pkg + ".jpg"});
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, pkg + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/rules");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                out.write(Files.readAllBytes(tmp.toPath()));
            }
            return tmp.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
