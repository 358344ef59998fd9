/*
 * Holds 38 distinct int ID constants with prefix 0x7f04, whose low 16 bits range from 0x002e to
 * 0x03e4. Because they are constant variables, they can also serve as switch case labels.
 */
package app.resources;

public final class ResType4Ids {
    /**
     * Through entry16 the odd-numbered fields rise steadily (0x002e, 0x0035, 0x0048 ...). Each is
     * followed by a partner in the 0x0369 to 0x03bf band, for example entry01 0x002e (46) then
     * entry02 0x0369 (873).
     */
    public static final int entry01 = 0x7f04002e;
    public static final int entry02 = 0x7f040369;
    public static final int entry03 = 0x7f040035;
    public static final int entry04 = 0x7f04036b;
    public static final int entry05 = 0x7f040048;
    public static final int entry06 = 0x7f04036a;
    public static final int entry07 = 0x7f04005e;
    public static final int entry08 = 0x7f04036d;
    public static final int entry09 = 0x7f040060;
    public static final int entry10 = 0x7f04036c;
    public static final int entry11 = 0x7f040084;
    public static final int entry12 = 0x7f0403ad;
    public static final int entry13 = 0x7f040091;
    public static final int entry14 = 0x7f0403bf;
    public static final int entry15 = 0x7f0400a0;
    public static final int entry16 = 0x7f0403bc;
    public static final int entry17 = 0x7f0400c1;
    public static final int entry18 = 0x7f0400c2;
    /**
     * From entry17 the pairing stops and values mostly climb, but entry19, entry25, entry28 and
     * entry30 jump ahead of their neighbours.
     */
    public static final int entry19 = 0x7f0403e4;
    public static final int entry20 = 0x7f0400ca;
    public static final int entry21 = 0x7f0400cb;
    public static final int entry22 = 0x7f0400ce;
    public static final int entry23 = 0x7f0400d1;
    public static final int entry24 = 0x7f040158;
    public static final int entry25 = 0x7f040399;
    public static final int entry26 = 0x7f04015a;
    public static final int entry27 = 0x7f04015b;
    public static final int entry28 = 0x7f0402de;
    public static final int entry29 = 0x7f0401e4;
    public static final int entry30 = 0x7f040322;
    public static final int entry31 = 0x7f040267;
    public static final int entry32 = 0x7f040268;
    public static final int entry33 = 0x7f04026a;
    public static final int entry34 = 0x7f040274;
    public static final int entry35 = 0x7f040275;
    public static final int entry36 = 0x7f040279;
    public static final int entry37 = 0x7f04027a;
    public static final int entry38 = 0x7f0402da;
}
