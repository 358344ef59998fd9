/*
 * Holds four int ID constants with prefix 0x7f02, named entryNN instead of resIdN.
 */
package app.resources;

public final class ResType2Ids {
    public static final int entry01 = 0x7f020001;
    public static final int entry02 = 0x7f020002;
    public static final int entry03 = 0x7f020018;
    public static final int entry04 = 0x7f020019;
}
