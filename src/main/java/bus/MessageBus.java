/*
 * Bridges greenrobot's default EventBus to a registry of its own. subscribe files registrations
 * per event type, and deliver copies the matching ones while holding this bus's lock, then invokes
 * them after releasing it, so registrations added meanwhile count only from the next event.
 */
package bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps @OnMessage registrations; greenrobot's default EventBus delivers every posted event here on
 * each thread mode, and each goes to the handlers of its class or a superclass with that mode.
 */
public final class MessageBus {
    static final MessageBus DEFAULT = new MessageBus();
    public final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    public final Map<Class<?>, List<Registration>> subscriptionsByEventType = new HashMap<>();
    public final Logger logger = Logger.Default.get();
    public final HandlerMethodFinder methodFinder = new HandlerMethodFinder();

    MessageBus() {
        EventBus.getDefault().register(this);
    }

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    /** Called with this bus locked; a higher priority goes first. */
    public void subscribe(Object subscriber, HandlerMethod method) {
        List<Registration> list = subscriptionsByEventType.get(method.eventType);
        if (list == null) subscriptionsByEventType.put(method.eventType, list = new ArrayList<>());
        // Skips every registration of equal or higher priority, so ties keep subscription order:
        // in a list of 5, 3, 3 a new 4 goes in at index 1 and a new 3 at the end.
        int i = 0;
        while (i < list.size() && list.get(i).method.priority >= method.priority) i++;
        list.add(i, new Registration(subscriber, method));
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) typesBySubscriber.put(subscriber, types = new ArrayList<>());
        types.add(method.eventType);
    }

    /**
     * Every event reaches all five of these, each on its own thread; deliver keeps only handlers
     * of the matching mode, so each handler runs once per event.
     */
    @Subscribe
    public void onPosting(Object event) { deliver(event, ThreadMode.POSTING); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMain(Object event) { deliver(event, ThreadMode.MAIN); }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMainOrdered(Object event) { deliver(event, ThreadMode.MAIN_ORDERED); }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBackground(Object event) { deliver(event, ThreadMode.BACKGROUND); }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsync(Object event) { deliver(event, ThreadMode.ASYNC); }

    void deliver(Object event, ThreadMode mode) {
        List<Registration> found = new ArrayList<>();
        synchronized (this) {
            // Only the superclass chain is walked, so a handler for Object gets every event and
            // one for an interface type gets none.
            for (Class<?> c = event.getClass(); c != null; c = c.getSuperclass()) {
                List<Registration> list = subscriptionsByEventType.get(c);
                if (list != null) found.addAll(list);
            }
        }
        for (Registration r : found) {
            // active is read again at call time, so clearing it after the snapshot still stops the
            // call.
            if (r.active && r.method.threadMode == mode) {
                try {
                    r.method.method.invoke(r.subscriber, event);
                } catch (Exception e) {
                    // A throwing handler arrives here as InvocationTargetException and is wrapped,
                    // and the remaining handlers for this mode are not called.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
