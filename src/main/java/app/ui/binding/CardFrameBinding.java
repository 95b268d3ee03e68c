/*
 * Binds a FrameLayout-rooted layout whose bindings carry no values. The dirty-flag methods only
 * track whether a rebind is pending, because executeBindings clears the flag without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class CardFrameBinding extends FrameLayoutBinding {
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    static {
        // A static table from nine int keys to binding positions 1 to 9, filled once when the
        // class loads.
        SparseIntArray array = new SparseIntArray();
        idMap = array;
        array.put(2131361916, 1);
        array.put(2131361917, 2);
        array.put(2131362525, 3);
        array.put(2131361843, 4);
        array.put(2131362150, 5);
        array.put(2131361912, 6);
        array.put(2131361914, 7);
        array.put(2131361913, 8);
        array.put(2131361915, 9);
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
            // Bit 0 marks the whole binding stale, so hasPendingBindings returns true until
            // executeBindings next runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public CardFrameBinding(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, frameLayout);
    }
}
