/*
 * Binds a progress-card layout by passing its eleven constructor arguments straight to
 * ProgressItemBinding, which holds the view fields. Its own state is only dirtyFlags:
 * invalidateAll sets bit 0 and asks for a rebind, and executeBindings clears it without updating
 * any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressCardBinding extends ProgressItemBinding {
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    public ProgressCardBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, TextView textView,
            LinearLayout linearLayout2, ProgressBar progressBar, FrameLayout frameLayout, TextView textView2, TextView textView3, TextView textView4) {
        // Arguments keep the parent's positional order; the parent decides which field each
        // TextView and LinearLayout lands in.
        super(obj, view, imageView, linearLayout, textView, linearLayout2, progressBar, frameLayout, textView2, textView3, textView4);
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
            // Bit 0 makes hasPendingBindings report true until the next executeBindings.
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

    static {
        // Although this block sits after the methods, it runs at class load, before any instance
        // exists. Eight keys map to positions 1 to 8.
        SparseIntArray array = new SparseIntArray();
        idMap = array;
        array.put(2131361922, 1);
        array.put(2131361890, 2);
        array.put(2131362525, 3);
        array.put(2131362421, 4);
        array.put(2131362420, 5);
        array.put(2131362566, 6);
        array.put(2131362076, 7);
        array.put(2131362441, 8);
    }
}
