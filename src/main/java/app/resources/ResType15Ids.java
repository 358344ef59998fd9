/*
 * Holds one int ID constant whose low 16 bits are zero.
 */
package app.resources;

public final class ResType15Ids {
    public static final int resId1 = 0x7f0f0000;
}
