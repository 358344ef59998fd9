package event;

/** Posted when rules were saved, so the screens that show them reload. */
public class RefreshEvent {
}
