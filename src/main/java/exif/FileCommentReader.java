package exif;

import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;

/** Reads a text tag (the rules JSON in "UserComment") of an image that the app saved to the gallery. */
public class FileCommentReader {
    private final ExifInterface exif;

    public FileCommentReader(FileDescriptor fd) throws IOException {
        exif = new ExifInterface(fd);
    }

    public String readComment(String tag) {
        return exif.getAttribute(tag);
    }
}
