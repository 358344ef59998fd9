/*
 * Holds 50 distinct int ID constants with prefix 0x7f09, whose low 16 bits run from 0x00b1 to
 * 0x03ca. The field order interleaves two sequences, so an ID cannot be found by looking for its
 * sorted position.
 */
package app.resources;

public final class ResType9Ids {
    /**
     * Odd-numbered fields from resId1 to resId49 rise steadily from 0x00b1 (177) to 0x0287 (647).
     * Each even-numbered field after one holds an out-of-order value between 0x028c and 0x03ca,
     * for example resId1 0x00b1 paired with resId2 0x0291.
     */
    public static final int resId1 = 0x7f0900b1;
    public static final int resId2 = 0x7f090291;
    public static final int resId3 = 0x7f09010e;
    public static final int resId4 = 0x7f090294;
    public static final int resId5 = 0x7f090116;
    public static final int resId6 = 0x7f090293;
    public static final int resId7 = 0x7f090130;
    public static final int resId8 = 0x7f090296;
    public static final int resId9 = 0x7f090131;
    public static final int resId10 = 0x7f090295;
    public static final int resId11 = 0x7f09023e;
    public static final int resId12 = 0x7f090298;
    public static final int resId13 = 0x7f09023f;
    public static final int resId14 = 0x7f0902a2;
    public static final int resId15 = 0x7f090240;
    public static final int resId16 = 0x7f0902a1;
    public static final int resId17 = 0x7f090242;
    public static final int resId18 = 0x7f0902a4;
    public static final int resId19 = 0x7f090243;
    public static final int resId20 = 0x7f0902a3;
    public static final int resId21 = 0x7f090245;
    public static final int resId22 = 0x7f09036f;
    public static final int resId23 = 0x7f090246;
    public static final int resId24 = 0x7f09034e;
    public static final int resId25 = 0x7f090248;
    public static final int resId26 = 0x7f09037f;
    public static final int resId27 = 0x7f090251;
    public static final int resId28 = 0x7f0903c3;
    /**
     * The even-numbered fields stray most in this part: resId30 (0x0297) drops back beside resId12
     * (0x0298), and resId34 and resId36 (0x028c, 0x028d) fall below resId2 (0x0291).
     */
    public static final int resId29 = 0x7f09027b;
    public static final int resId30 = 0x7f090297;
    public static final int resId31 = 0x7f09027d;
    public static final int resId32 = 0x7f0903c9;
    public static final int resId33 = 0x7f09027e;
    public static final int resId34 = 0x7f09028c;
    public static final int resId35 = 0x7f09027f;
    public static final int resId36 = 0x7f09028d;
    public static final int resId37 = 0x7f090280;
    public static final int resId38 = 0x7f0903c5;
    public static final int resId39 = 0x7f090282;
    public static final int resId40 = 0x7f090380;
    public static final int resId41 = 0x7f090283;
    public static final int resId42 = 0x7f0903c6;
    public static final int resId43 = 0x7f090284;
    public static final int resId44 = 0x7f0903c7;
    public static final int resId45 = 0x7f090285;
    public static final int resId46 = 0x7f0903c8;
    public static final int resId47 = 0x7f090286;
    public static final int resId48 = 0x7f0903ca;
    public static final int resId49 = 0x7f090287;
    /**
     * resId50 (0x028a) ends the file without a partner, landing between resId49 (0x0287) and
     * resId34 (0x028c).
     */
    public static final int resId50 = 0x7f09028a;
}
