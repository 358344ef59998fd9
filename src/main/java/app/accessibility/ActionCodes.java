/*
 * Holds one int constant, assigned once in a static initializer.
 */
package app.accessibility;

public final class ActionCodes {

    // resource id
    public static final int CODE;

    static {
        CODE = 2131755460;
    }

}
