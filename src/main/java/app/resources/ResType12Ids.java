/*
 * Holds 27 int ID constants sharing the prefix 0x7f0c. Each is a compile-time constant, so javac
 * copies its value into every other class that reads it, and a changed value only reaches those
 * classes once they are recompiled.
 */
package app.resources;

public final class ResType12Ids {
    public static final int resId1 = 0x7f0c0083;
    public static final int resId2 = 0x7f0c0087;
    public static final int resId3 = 0x7f0c0088;
    public static final int resId4 = 0x7f0c008a;
    public static final int resId5 = 0x7f0c008b;
    public static final int resId6 = 0x7f0c008c;
    public static final int resId7 = 0x7f0c008d;
    public static final int resId8 = 0x7f0c008e;
    public static final int resId9 = 0x7f0c008f;
    public static final int resId10 = 0x7f0c0090;
    public static final int resId11 = 0x7f0c0091;
    public static final int resId12 = 0x7f0c00b1;
    public static final int resId13 = 0x7f0c00b2;
    public static final int resId14 = 0x7f0c00b3;
    public static final int resId15 = 0x7f0c00b5;
    public static final int resId16 = 0x7f0c00b6;
    public static final int resId17 = 0x7f0c00b7;
    /**
     * resId18 (0x7f0c00ef) breaks the otherwise rising order, sitting between 0x00b7 and 0x00d9,
     * so field number does not track value.
     */
    public static final int resId18 = 0x7f0c00ef;
    public static final int resId19 = 0x7f0c00d9;
    public static final int resId20 = 0x7f0c00da;
    public static final int resId21 = 0x7f0c00dc;
    public static final int resId22 = 0x7f0c00de;
    public static final int resId23 = 0x7f0c00e1;
    public static final int resId24 = 0x7f0c00e2;
    public static final int resId25 = 0x7f0c00e7;
    public static final int resId26 = 0x7f0c00e8;
    public static final int resId27 = 0x7f0c00ee;
}
