package text;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string checks used across the app. Several names stand for one check; they come from
 * the callers and delegate to the first one of their group.
 */
public class StringUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static boolean equalsText(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static boolean isExact(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static boolean isAdType(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    public static boolean isEqualIgnoreCase(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equalsIgnoreCase(b.toString());
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        return isEqualIgnoreCase(a, b);
    }

    public static boolean equalsIgnore(CharSequence a, CharSequence b) {
        return isEqualIgnoreCase(a, b);
    }

    /** "true" in any case. */
    public static boolean isTrueString(CharSequence s) {
        return isEqualIgnoreCase("true", s);
    }

    public static boolean contains(CharSequence str, CharSequence part) {
        return str != null && part != null && str.toString().contains(part);
    }

    public static boolean includes(CharSequence str, CharSequence part) {
        return contains(str, part);
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        return str != null && prefix != null && str.toString().startsWith(prefix.toString());
    }

    public static boolean beginsWith(CharSequence str, CharSequence prefix) {
        return startsWith(str, prefix);
    }

    public static boolean hasPrefix(CharSequence str, CharSequence prefix) {
        return startsWith(str, prefix);
    }

    public static boolean matchesPrefix(CharSequence str, CharSequence prefix) {
        return startsWith(str, prefix);
    }

    public static boolean isUrlPrefix(CharSequence str, CharSequence prefix) {
        return startsWith(str, prefix);
    }

    public static boolean isRedirectTarget(CharSequence url, CharSequence target) {
        return startsWith(url, target);
    }

    public static boolean endsWith(CharSequence str, CharSequence suffix) {
        return str != null && suffix != null && str.toString().endsWith(suffix.toString());
    }

    /** The text before the first separator, or the whole text when it has none. */
    public static String substringBefore(String str, String separator) {
        if (str == null || separator == null) return str;
        int i = str.indexOf(separator);
        return i < 0 ? str : str.substring(0, i);
    }

    /** Cuts a label at a bracket: "跳过(5s)" gives "跳过". */
    public static String cutAfter(String str, String separator) {
        return substringBefore(str, separator);
    }

    public static String cutDelimited(String str, String separator) {
        return substringBefore(str, separator);
    }

    public static String extractBetween(String str, String separator) {
        return substringBefore(str, separator);
    }

    /** The text after the first separator, or "" when it has none. */
    public static String substringAfter(String str, String separator) {
        if (str == null || separator == null) return str;
        int i = str.indexOf(separator);
        return i < 0 ? "" : str.substring(i + separator.length());
    }

    /** The text after the last separator, or the whole text when it has none: "a.b.C" gives "C". */
    public static String lastSegment(String str, String separator) {
        if (str == null || separator == null) return str;
        int i = str.lastIndexOf(separator);
        return i < 0 ? str : str.substring(i + separator.length());
    }

    public static String removePrefix(String str, String prefix) {
        return startsWith(str, prefix) ? str.substring(prefix.length()) : str;
    }

    public static String removeStart(String str, String prefix) {
        return removePrefix(str, prefix);
    }

    public static String removeSuffix(String str, String suffix) {
        return endsWith(str, suffix) ? str.substring(0, str.length() - suffix.length()) : str;
    }

    public static String remove(String str, char c) {
        return str == null ? null : str.replace(String.valueOf(c), "");
    }

    /** Splits at a literal separator; null gives an empty array. */
    public static String[] split(String str, String separator) {
        return str == null ? new String[0] : str.split(Pattern.quote(separator));
    }

    /** A hosts line's domain without its address: "0.0.0.0 ad.com" gives "ad.com". */
    public static String trimDomain(String line) {
        if (line == null) return null;
        String s = line.trim();
        int i = Math.max(s.lastIndexOf(' '), s.lastIndexOf('\t'));
        return i < 0 ? s : s.substring(i + 1);
    }

    /** View text with line breaks and runs of white space turned into one space, trimmed. */
    public static String normalize(String str) {
        return str == null ? "" : str.replaceAll("\\s+", " ").trim();
    }

    public static void trace(String expected, String value) {
        Log.d("StringUtils", expected + " <- " + value);
    }

    /**
     * Compares the numbers in two strings one by one, so "1.10" is after "1.9" and times written
     * as "2023-01-05 10:00:00" compare in time order. Missing numbers count as 0.
     */
    public static int compareVersion(String a, String b) {
        List<Long> x = numbers(a), y = numbers(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            int c = Long.compare(i < x.size() ? x.get(i) : 0, i < y.size() ? y.get(i) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    public static int compareVersions(String a, String b) {
        return compareVersion(a, b);
    }

    public static int compareTimes(String a, String b) {
        return compareVersion(a, b);
    }

    private static List<Long> numbers(String s) {
        List<Long> list = new ArrayList<>();
        if (s != null) {
            Matcher m = DIGITS.matcher(s);
            while (m.find()) list.add(Long.parseLong(m.group()));
        }
        return list;
    }
}
