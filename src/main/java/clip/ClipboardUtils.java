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

    /** The text on the clipboard, or "" when there is none. */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    /** The text of the clipboard's first item, or null. */
    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null ? null : clip.getItemAt(0).getText().toString();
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
