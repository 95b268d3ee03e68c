package androidx.activity;

import functions.Invokable;

/**
 * Calls reportFullyDrawn() on the stored object and returns null to satisfy Invokable's Object
 * result.
 */
public final class e_2 implements Invokable {
    public final m_2 c;

    public e_2(m_2 activity) {
        this.c = activity;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        this.c.reportFullyDrawn();
        return null;
    }
}
