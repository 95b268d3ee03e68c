/*
 * Pairs one subscriber with one handler; active starts true and is volatile, so delivering threads
 * see it once cleared.
 */
package bus;

public final class Registration {
    public final Object subscriber;
    public final HandlerMethod method;
    public volatile boolean active = true;

    public Registration(Object subscriber, HandlerMethod method) {
        this.subscriber = subscriber;
        this.method = method;
    }
}
