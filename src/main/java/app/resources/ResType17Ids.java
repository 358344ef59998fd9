/*
 * Holds 26 int ID constants with prefix 0x7f11 and distinct low 16 bits between 0x014b and 0x02e8.
 */
package app.resources;

public final class ResType17Ids {
    /**
     * The high byte 0x7f keeps each value positive as a signed Java int.
     */
    public static final int resId1 = 0x7f11014b;
    public static final int resId2 = 0x7f11018b;
    public static final int resId3 = 0x7f11018c;
    public static final int resId4 = 0x7f11022a;
    public static final int resId5 = 0x7f11026b;
    public static final int resId6 = 0x7f11026c;
    public static final int resId7 = 0x7f11026d;
    public static final int resId8 = 0x7f11026f;
    public static final int resId9 = 0x7f110270;
    public static final int resId10 = 0x7f110271;
    public static final int resId11 = 0x7f110273;
    public static final int resId12 = 0x7f110274;
    public static final int resId13 = 0x7f110275;
    public static final int resId14 = 0x7f110281;
    public static final int resId15 = 0x7f110282;
    public static final int resId16 = 0x7f11028a;
    public static final int resId17 = 0x7f110296;
    /**
     * resId18 (0x029c) precedes resId19 (0x0298), the one place where field order and value order
     * disagree, so code must pick constants by name rather than by position.
     */
    public static final int resId18 = 0x7f11029c;
    public static final int resId19 = 0x7f110298;
    public static final int resId20 = 0x7f1102a2;
    public static final int resId21 = 0x7f1102a3;
    public static final int resId22 = 0x7f1102a6;
    public static final int resId23 = 0x7f1102aa;
    public static final int resId24 = 0x7f1102ab;
    public static final int resId25 = 0x7f1102e3;
    public static final int resId26 = 0x7f1102e8;
}
