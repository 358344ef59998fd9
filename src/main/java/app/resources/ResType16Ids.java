/*
 * Holds 34 int ID constants sharing the prefix 0x7f10. Only the low 16 bits differ, from 0x020d to
 * 0x0396, and no two fields share a value.
 */
package app.resources;

public final class ResType16Ids {
    /**
     * Fields resId1 to resId10 come in pairs, a low value followed by a high one near 0x0360, for
     * example resId1 0x020d (525) with resId2 0x035d (861).
     */
    public static final int resId1 = 0x7f10020d;
    public static final int resId2 = 0x7f10035d;
    public static final int resId3 = 0x7f10022e;
    public static final int resId4 = 0x7f10035f;
    public static final int resId5 = 0x7f10022f;
    public static final int resId6 = 0x7f10035e;
    public static final int resId7 = 0x7f100230;
    public static final int resId8 = 0x7f100361;
    public static final int resId9 = 0x7f10024e;
    public static final int resId10 = 0x7f100360;
    /**
     * From resId11 the values mostly rise, but resId21 (0x0396) and resId24 and resId26 (0x035b,
     * 0x035c) are out of step with their neighbours.
     */
    public static final int resId11 = 0x7f100293;
    public static final int resId12 = 0x7f10029d;
    public static final int resId13 = 0x7f10030c;
    public static final int resId14 = 0x7f10033f;
    public static final int resId15 = 0x7f100340;
    public static final int resId16 = 0x7f100341;
    public static final int resId17 = 0x7f100342;
    public static final int resId18 = 0x7f100345;
    public static final int resId19 = 0x7f100348;
    public static final int resId20 = 0x7f10034a;
    public static final int resId21 = 0x7f100396;
    public static final int resId22 = 0x7f10034b;
    public static final int resId23 = 0x7f10034c;
    public static final int resId24 = 0x7f10035b;
    public static final int resId25 = 0x7f10034d;
    public static final int resId26 = 0x7f10035c;
    public static final int resId27 = 0x7f10034e;
    public static final int resId28 = 0x7f10034f;
    public static final int resId29 = 0x7f100350;
    public static final int resId30 = 0x7f100351;
    public static final int resId31 = 0x7f100352;
    public static final int resId32 = 0x7f100353;
    public static final int resId33 = 0x7f100354;
    public static final int resId34 = 0x7f100356;
}
