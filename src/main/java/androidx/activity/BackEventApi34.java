/*
 * Builds and reads platform back-gesture events through one shared instance; callers create an
 * event with createBackEvent and read its four values back through the matching getters.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton that wraps the BackEvent constructor and getters. Each getter rejects a null
 * event through checkNotNull. android.window.BackEvent exists only on API 34 and later.
 */
public final class BackEventApi34 {
    public static final BackEventApi34 INSTANCE = new BackEventApi34();

    /**
     * Passes the four values straight to the platform constructor in the same order; nothing here
     * checks progress or swipeEdge, and the getters hand them back unchanged.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
