/*
 * Holds no fields, so its type is all it carries; the constructor discards code.
 */
package androidx.lifecycle;

/** The event the VPN service posts on EventBus when its state changes (code 18). */
public final class VpnStateChangedEvent {
    public VpnStateChangedEvent(int code) {
    }
}
