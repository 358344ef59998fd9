/*
 * Holds seven int ID constants with prefix 0x7f06, listed in rising order from 0x0037 to 0x00c5.
 */
package app.resources;

public final class ResType6Ids {
    public static final int entry01 = 0x7f060037;
    public static final int entry02 = 0x7f060053;
    public static final int entry03 = 0x7f06008a;
    public static final int entry04 = 0x7f0600aa;
    public static final int entry05 = 0x7f0600c1;
    public static final int entry06 = 0x7f0600c2;
    public static final int entry07 = 0x7f0600c5;
}
