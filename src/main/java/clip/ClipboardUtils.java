package clip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;

public class ClipboardUtils {
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean copyToClipboard(Context context, String text) {
        copyText(context, text);
        return true;
    }

    public static boolean isValidEmail(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** An IPv4 address, or an IPv6 one (hex groups with colons). */
    public static boolean isIpAddress(String text) {
        return text != null && (Patterns.IP_ADDRESS.matcher(text).matches() || text.matches("[0-9a-fA-F.]*:[0-9a-fA-F:.]*"));
    }
}
