/*
 * Wraps a platform BackEvent in a plain value holder. Its touch position, progress and swipe edge
 * are read once through BackEventApi34.INSTANCE into public final fields.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // A null backEvent is rejected here with an exception before any accessor is called.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventApi34 backEventMapper = BackEventApi34.INSTANCE;
        float touchX = backEventMapper.touchX(backEvent);
        float touchY = backEventMapper.touchY(backEvent);
        float progress = backEventMapper.progress(backEvent);
        int swipeEdge = backEventMapper.swipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // Prints all four fields in one line, in the order touchX, touchY, progress, swipeEdge.
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
