/*
 * Holds 64 int ID constants with prefix 0x7f07 whose low 16 bits span 0x005e to 0x01bb with no
 * repeats. Because each is a compile-time constant, callers in other classes hold a copy of the
 * number, so renumbering a field means rebuilding everything that uses it. The field order is not
 * value order, so the name, not the position, identifies each ID.
 */
package app.resources;

public final class ResType7Ids {
    /**
     * resId1 0x005e (94) and resId2 0x00cd (205) form the first pair. resId3 to resId16 then rise
     * in one run from 0x0149 to 0x01bb.
     */
    public static final int resId1 = 0x7f07005e;
    public static final int resId2 = 0x7f0700cd;
    public static final int resId3 = 0x7f070149;
    public static final int resId4 = 0x7f07014a;
    public static final int resId5 = 0x7f070160;
    public static final int resId6 = 0x7f070161;
    public static final int resId7 = 0x7f070163;
    public static final int resId8 = 0x7f070182;
    public static final int resId9 = 0x7f070183;
    public static final int resId10 = 0x7f070184;
    public static final int resId11 = 0x7f0701a4;
    public static final int resId12 = 0x7f0701b0;
    public static final int resId13 = 0x7f0701b8;
    public static final int resId14 = 0x7f0701b9;
    public static final int resId15 = 0x7f0701ba;
    public static final int resId16 = 0x7f0701bb;
    /**
     * From resId17 the fields alternate. The odd-numbered ones climb from 0x005f to 0x00c9, and
     * each even-numbered one holds a value between 0x00cb and 0x0148 that follows no order, for
     * example resId17 0x005f then resId18 0x00cf.
     */
    public static final int resId17 = 0x7f07005f;
    public static final int resId18 = 0x7f0700cf;
    public static final int resId19 = 0x7f070060;
    public static final int resId20 = 0x7f0700ce;
    public static final int resId21 = 0x7f070063;
    public static final int resId22 = 0x7f0700d6;
    public static final int resId23 = 0x7f070065;
    public static final int resId24 = 0x7f0700d0;
    public static final int resId25 = 0x7f070066;
    public static final int resId26 = 0x7f070108;
    public static final int resId27 = 0x7f070068;
    public static final int resId28 = 0x7f07010a;
    public static final int resId29 = 0x7f070069;
    public static final int resId30 = 0x7f070109;
    public static final int resId31 = 0x7f07006d;
    public static final int resId32 = 0x7f07010f;
    public static final int resId33 = 0x7f070071;
    public static final int resId34 = 0x7f07010b;
    public static final int resId35 = 0x7f070072;
    public static final int resId36 = 0x7f070131;
    public static final int resId37 = 0x7f070077;
    public static final int resId38 = 0x7f070111;
    public static final int resId39 = 0x7f07007c;
    public static final int resId40 = 0x7f070132;
    public static final int resId41 = 0x7f070085;
    public static final int resId42 = 0x7f070138;
    public static final int resId43 = 0x7f070086;
    public static final int resId44 = 0x7f0700d7;
    public static final int resId45 = 0x7f070089;
    public static final int resId46 = 0x7f070147;
    public static final int resId47 = 0x7f07008b;
    public static final int resId48 = 0x7f0700cb;
    public static final int resId49 = 0x7f07008c;
    public static final int resId50 = 0x7f0700cc;
    public static final int resId51 = 0x7f0700b9;
    public static final int resId52 = 0x7f070139;
    public static final int resId53 = 0x7f0700ba;
    public static final int resId54 = 0x7f070134;
    public static final int resId55 = 0x7f0700bb;
    public static final int resId56 = 0x7f07013a;
    public static final int resId57 = 0x7f0700c0;
    public static final int resId58 = 0x7f070145;
    public static final int resId59 = 0x7f0700c7;
    public static final int resId60 = 0x7f070146;
    public static final int resId61 = 0x7f0700c8;
    public static final int resId62 = 0x7f070148;
    public static final int resId63 = 0x7f0700c9;
    /**
     * resId64 (0x00ca) comes one past resId63 (0x00c9) and has no even-numbered partner.
     */
    public static final int resId64 = 0x7f0700ca;
}
