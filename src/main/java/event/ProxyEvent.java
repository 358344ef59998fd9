package event;

import com.ixbevan.star.wars.event.ProxyStateEvent;

/**
 * The proxy's state event as the service posts it; subscribers of ProxyStateEvent receive it.
 */
public class ProxyEvent extends ProxyStateEvent {

    public ProxyEvent(int code, String message, long time) {
        super(code, message, time);
    }
}
