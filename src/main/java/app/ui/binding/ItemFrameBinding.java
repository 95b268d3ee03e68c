/*
 * Binds a FrameLayout-rooted layout with no bindable values. invalidateAll sets bit 0 and requests
 * a rebind, and executeBindings only clears the flag, so no view is ever changed here. The same
 * pattern appears in the card frame binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class ItemFrameBinding extends FrameLayoutBinding {
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    static {
        // Fifteen keys map to positions 1 to 15. Some keys also appear in CardFrameBinding's table
        // at other positions; for example, 2131361916 maps to 9 here but to 1 there.
        SparseIntArray array = new SparseIntArray();
        idMap = array;
        array.put(2131361890, 1);
        array.put(2131362525, 2);
        array.put(2131362560, 3);
        array.put(2131362561, 4);
        array.put(2131362004, 5);
        array.put(2131361959, 6);
        array.put(2131361958, 7);
        array.put(2131362559, 8);
        array.put(2131361916, 9);
        array.put(2131361917, 10);
        array.put(2131362150, 11);
        array.put(2131361912, 12);
        array.put(2131361914, 13);
        array.put(2131361913, 14);
        array.put(2131361915, 15);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything stale; the lock guards dirtyFlags, and requestRebind runs after the
            // lock is released.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, but clearing under the lock is what makes
            // hasPendingBindings false again.
            this.dirtyFlags = 0L;
        }
    }

    public ItemFrameBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, frameLayout);
    }
}
