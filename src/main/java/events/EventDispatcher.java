package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus, where the @Subscribe methods of registered objects
 * receive them.
 */
public class EventDispatcher {

    private static EventDispatcher instance;

    private EventDispatcher() {
    }

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
