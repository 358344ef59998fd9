package app.account;

/**
 * Boxes one value, either a string or a long; the other field stays null or 0.
 */
public class ValueBox {
    public String stringValue;
    public long longValue;

    public ValueBox(String stringValue) {
        this.stringValue = stringValue;
    }

    public ValueBox(long longValue) {
        this.longValue = longValue;
    }
}
