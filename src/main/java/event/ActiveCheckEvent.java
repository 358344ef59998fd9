package event;

/** Asks for the activation to be checked again with the licence server. */
public class ActiveCheckEvent {
}
