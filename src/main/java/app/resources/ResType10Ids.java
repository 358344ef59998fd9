/*
 * Two int ID constants whose second byte, 0x0a, matches the class name.
 */
package app.resources;

public final class ResType10Ids {
    public static final int resId1 = 0x7f0a0002;
    public static final int resId2 = 0x7f0a0015;
}
