package androidx.activity;

import kotlin.jvm.functions.Function0;

/**
 * Calls reportFullyDrawn() on the stored object and returns null to satisfy Invokable's Object
 * result.
 */
public final class e_2 implements Function0 {
    public final ComponentActivity c;

    public e_2(ComponentActivity activity) {
        this.c = activity;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        this.c.reportFullyDrawn();
        return null;
    }
}
