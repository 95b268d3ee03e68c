/*
 * Binds a course layout with a LinearLayout root and tracks pending rebinds in a single dirty-flag
 * word. The constructor maps the views, tags the root with this binding, then marks it dirty. The
 * runtime later calls executeBindings, which only clears the flags because no view values are
 * written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding for a course layout whose root is a {@link LinearLayout}.
 */
public final class CourseDetailBinding extends CourseBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131361887, 1);
        viewIdMap.put(2131361899, 2);
        viewIdMap.put(2131362161, 3);
        viewIdMap.put(2131362461, 4);
        viewIdMap.put(2131362487, 5);
        viewIdMap.put(2131362488, 6);
        viewIdMap.put(2131362514, 7);
        viewIdMap.put(2131362325, 8);
        viewIdMap.put(2131361932, 9);
        viewIdMap.put(2131362444, 10);
        viewIdMap.put(2131362445, 11);
        viewIdMap.put(2131362483, 12);
        viewIdMap.put(2131362529, 13);
        viewIdMap.put(2131361931, 14);
        viewIdMap.put(2131361902, 15);
        viewIdMap.put(2131362287, 16);
        viewIdMap.put(2131362482, 17);
        viewIdMap.put(2131362528, 18);
        viewIdMap.put(2131361933, 19);
        viewIdMap.put(2131362556, 20);
        viewIdMap.put(2131362557, 21);
        viewIdMap.put(2131362484, 22);
        viewIdMap.put(2131362530, 23);
        viewIdMap.put(2131361996, 24);
    }

    /**
     * This starts with every bit set, so hasPendingBindings returns true even before invalidateAll
     * narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public CourseDetailBinding(View root) {
        super(0, root, null);
        ((LinearLayout) mapBindings(null, root, 25, null, viewIdMap)[0]).setTag(null);
        setRootTag(root);
        // This runs last, so the first rebind is requested only after the views are mapped.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
