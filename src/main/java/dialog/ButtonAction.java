package dialog;

/** The button of a FloatDialog that was pressed. */
public enum ButtonAction {
    POSITIVE, NEGATIVE
}
