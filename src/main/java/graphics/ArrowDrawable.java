/*
 * The mirror flag is reapplied on each invalidation, so setting mirrored takes effect at the next
 * invalidateSelf, not at once.
 */
package graphics;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** AppCompat's drawer arrow; mirrored is its vertical mirror, applied on invalidateSelf. */
public class ArrowDrawable extends DrawerArrowDrawable {
    public boolean mirrored;

    public ArrowDrawable(Context context) {
        super(context);
    }

    @Override
    public void invalidateSelf() {
        setVerticalMirror(mirrored);
        super.invalidateSelf();
    }
}
