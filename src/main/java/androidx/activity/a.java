package androidx.activity;

import android.window.BackEvent;

import coroutines.BlockerSettings;

/**
 * Stateless singleton that wraps the BackEvent constructor and getters. Each getter rejects a null
 * event through checkNotNull. android.window.BackEvent exists only on API 34 and later.
 */
public final class a {
    public static final a a = new a();

    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        BlockerSettings.checkNotNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        BlockerSettings.checkNotNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        BlockerSettings.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        BlockerSettings.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
