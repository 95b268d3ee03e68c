package e2;

import org.greenrobot.eventbus.EventBus;

/** greenrobot's EventBus under obfuscated names: b() is getDefault(), e(event) is post(event). */
public final class e_2 {
    static final e_2 DEFAULT = new e_2();

    public static e_2 b() {
        return DEFAULT;
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
