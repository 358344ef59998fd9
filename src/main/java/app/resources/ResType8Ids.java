/*
 * Holds eight int ID constants with prefix 0x7f08, in rising order of their low 16 bits from
 * 0x006a (106) to 0x00f5 (245).
 */
package app.resources;

public final class ResType8Ids {
    public static final int resId1 = 0x7f08006a;
    public static final int resId2 = 0x7f0800d5;
    public static final int resId3 = 0x7f0800d7;
    public static final int resId4 = 0x7f0800ec;
    public static final int resId5 = 0x7f0800ed;
    public static final int resId6 = 0x7f0800ef;
    public static final int resId7 = 0x7f0800f1;
    public static final int resId8 = 0x7f0800f5;
}
