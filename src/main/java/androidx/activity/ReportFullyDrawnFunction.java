/*
 * Lets code that expects a no-argument function trigger the activity's fully-drawn report; every
 * invoke reports again, since nothing records an earlier call.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

/**
 * Calls reportFullyDrawn() on the stored object and returns null to satisfy Function0's Object
 * result.
 */
public final class ReportFullyDrawnFunction implements Function0 {
    public final ComponentActivity activity;

    public ReportFullyDrawnFunction(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
