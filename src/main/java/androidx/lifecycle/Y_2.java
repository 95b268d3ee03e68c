package androidx.lifecycle;

/** The event the VPN service posts on EventBus when its state changes (code 18). */
public final class Y_2 {
    public Y_2(int code) {
    }
}
