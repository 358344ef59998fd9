/*
 * Parses numeric text with commas removed and falls back to the caller's default instead of
 * throwing: null, empty, malformed or out-of-range input all return defaultValue.
 */
package app.common;

import android.text.TextUtils;

public class NumberParser {
    public static int parseIntOr(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Commas are stripped before parsing, so "1,234" gives 1234, while "3,000,000,000"
                // overflows int and returns the default.
                return Integer.parseInt(value.replace(",", ""));
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long parseLongOr(String value, long defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value.replace(",", ""));
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        return parseIntOr(value, defaultValue);
    }

    public static long parseLong(String value, long defaultValue) {
        return parseLongOr(value, defaultValue);
    }

    public static double parseDouble(String value, double defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Commas are treated as grouping, so "1,5" parses as 15.0, not 1.5.
                return Double.parseDouble(value.replace(",", ""));
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
