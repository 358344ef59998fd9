package text.util.common.check;

import android.text.TextUtils;

public class TextChecks {
    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /** True when the text has a character other than white space. */
    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty();
    }
}
