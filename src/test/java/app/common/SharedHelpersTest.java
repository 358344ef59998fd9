package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clip.HookFormatter;
import text.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void prefsKeepEachTypeInOneFile() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.putBoolean("b", true);
        PrefsHelper.putInt("i", 7);
        PrefsHelper.put("l", 5_000_000_000L);
        PrefsHelper.putString("s", "x");
        PrefsHelper.put("set", Collections.singleton("a"));
        assertTrue(PrefsHelper.get("b", false));
        assertEquals(7, PrefsHelper.getInt("i", 0));
        assertEquals(5_000_000_000L, PrefsHelper.getLong("l", 0));
        assertEquals("x", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "s", ""));
        assertEquals(Collections.singleton("a"), PrefsHelper.getPreferences().getStringSet("set", null));
        PrefsHelper.remove("i");
        assertEquals(-1, PrefsHelper.getInt("i", -1));
    }

    @Test
    public void versionsAndTimesCompareByNumbers() {
        assertTrue(StringUtils.compareVersion("1.10", "1.9") > 0);
        assertEquals(0, StringUtils.compareVersion("2.0", "2"));
        assertTrue(StringUtils.compareTimes("2023-01-05 10:00:00", "2023-01-05 9:59:59") > 0);
        assertTrue(StringUtils.compareVersions(null, "1") < 0);
    }

    @Test
    public void cutAndSplitHelpers() {
        assertEquals("跳过", StringUtils.cutAfter(StringUtils.cutAfter("跳过(5s)", "("), ")"));
        assertEquals("关闭", StringUtils.cutDelimited("关闭", "("));
        assertArrayEquals(new String[]{"a", "b"}, StringUtils.split("a.b", "."));
        assertEquals(0, StringUtils.split(null, ",").length);
        assertEquals("ad.com", StringUtils.trimDomain("0.0.0.0  ad.com "));
        assertEquals("ad.com", StringUtils.substringBefore(StringUtils.substringAfter("||ad.com^", "||"), "^"));
        assertEquals("", StringUtils.substringAfter("ad.com", "||"));
        assertEquals("Act", StringUtils.lastSegment("com.app.Act", "."));
        assertEquals("a.com", StringUtils.removeStart("*.a.com", "*."));
    }

    @Test
    public void datesRoundTripAndNumbersFallBack() {
        String text = DateUtils2.format(1_700_000_000L);
        assertEquals(new Date(1_700_000_000_000L), DateUtils2.parse(text));
        assertNull(DateUtils2.parse2("soon"));
        assertEquals(1234, NumberParser.parseInt("1,234", 0));
        assertEquals(-1, NumberParser.parseInt("abc", -1));
        assertEquals(3L, NumberParser.parseLong(null, 3L));
        assertEquals(2.5, NumberParser.parseDouble("2.5", 0), 0);
    }

    @Test
    public void jsonHelperGivesNullForBrokenText() {
        Map<?, ?> map = HookFormatter.fromJson(HookFormatter.toJson(Collections.singletonMap("k", "v")), Map.class);
        assertEquals("v", map.get("k"));
        assertNull(HookFormatter.fromJson("{broken", Map.class));
    }
}
