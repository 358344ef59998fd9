package url;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class UrlUtils {

    /** A file: link names a local list, whose time is read without a network call. */
    public static boolean isUrl(String link) {
        return link != null && link.startsWith("file:");
    }

    public static GregorianCalendar parseUrl(String link) throws MalformedURLException {
        GregorianCalendar time = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        time.setTimeInMillis(new File(new URL(link).getPath()).lastModified());
        return time;
    }
}
