package events;

import org.greenrobot.eventbus.EventBus;

/** greenrobot's EventBus under the name the service uses; getDefault() is EventBus's own. */
public class EventDispatcher extends EventBus {
}
