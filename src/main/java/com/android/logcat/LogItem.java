package com.android.logcat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One line of "logcat -v threadtime": "MM-dd HH:mm:ss.SSS  pid  tid P tag: message". */
public class LogItem {
    /** The buffer headers logcat writes between the lines. */
    static final List<String> IGNORED_LINES = Arrays.asList("--------- beginning of main",
            "--------- beginning of system", "--------- beginning of crash", "--------- beginning of events");
    private static final Pattern LINE = Pattern.compile("(\\d\\d-\\d\\d [\\d:.]+)\\s+(\\d+)\\s+(\\d+)\\s+([VDIWEFA])\\s+(.*?)\\s*: (.*)");

    public final Date time;
    public final int processId;
    public final char priority;
    public final String tag;
    public final String message;

    /** Throws IllegalStateException when the line is not in that form. */
    public LogItem(String line) throws ParseException {
        Matcher m = LINE.matcher(line);
        m.matches();
        time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).parse(m.group(1));
        processId = Integer.parseInt(m.group(2));
        priority = m.group(4).charAt(0);
        tag = m.group(5);
        message = m.group(6);
    }

    @Override
    public String toString() {
        return priority + "/" + tag + ": " + message;
    }
}
