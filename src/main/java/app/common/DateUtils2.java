/*
 * Turns Date values and epoch seconds into text and parses text back, mostly through one shared
 * default pattern. Empty or unparsable input to any parse method yields null, and format2 yields
 * an empty string for null.
 */
package app.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

	/**
	 * One formatter per thread because SimpleDateFormat is not thread-safe; a thread's first get()
	 * builds it from defaultPattern, so later changes to that pattern reach only threads that have
	 * not called get() yet.
	 */
	private final static ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat(defaultPattern, Locale.US);
		}
	};

	public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

	public static String formatSeconds(long seconds) {
		Calendar cal = Calendar.getInstance();
		// Seconds become milliseconds, e.g. 90 becomes 90000, and the result is shown in the
		// default time zone.
		cal.setTimeInMillis(seconds * 1000);
		return formatWith(cal.getTime(), "MM-dd HH:mm");
	}
	
    public static String format2(Date date) {
        if (date != null) {
            return formatter.get().format(date);
        }
        return "";
    }
    
    public static String formatWith(Date date, String format) {
    	return new SimpleDateFormat(format, Locale.US).format(date);
    }
    
    public static String formatNow() {
    	return format2(new Date());
    }

	public static Date parse2(String dateStr) {
		if (!TextUtils.isEmpty(dateStr)) {
			try {
				return formatter.get().parse(dateStr);
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return null;
	}

	public static Date parse(String dateStr) {
		return parse2(dateStr);
	}

	public static Date parseDate(String dateStr) {
		return parse2(dateStr);
	}

	/** Epoch seconds (an account's expire_in) in the default pattern, readable by parse2. */
	public static String format(long seconds) {
		return format2(new Date(seconds * 1000));
	}

	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

}
