package model;

/** What a server check answers about this device. */
public class CheckInfo {
    /** Licence fields: the keys, the expiry in epoch seconds, the order of the activation and the user's score. */
    public String key;
    public String stepKey;
    public long expire_in;
    public int active_order;
    public int score;
}
