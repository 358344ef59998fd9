package helper.app.common.core;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events to the subscribers of the default EventBus.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
