package stats;

import org.greenrobot.eventbus.EventBus;

import event.AccountEvent;

/** Sends the app's events to the screens that registered for them. */
public class StatsReporter {

    public static void send(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void reportActivation() {
        send(new AccountEvent(true));
    }

    public static void reportCheck() {
        send(new AccountEvent(true));
    }
}
