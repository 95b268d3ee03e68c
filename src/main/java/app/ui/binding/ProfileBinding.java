package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the profile layout, whose root is a {@link ConstraintLayout}.
 */
public final class ProfileBinding extends ProfileBaseBinding {

    /**
     * 21 ids map to indices 1 to 21, and index 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131362159, 1);
        viewIdMap.put(2131361899, 2);
        viewIdMap.put(2131362531, 3);
        viewIdMap.put(2131362492, 4);
        viewIdMap.put(2131362527, 5);
        viewIdMap.put(2131362032, 6);
        viewIdMap.put(2131361906, 7);
        viewIdMap.put(2131362031, 8);
        viewIdMap.put(2131362532, 9);
        viewIdMap.put(2131362036, 10);
        viewIdMap.put(2131361908, 11);
        viewIdMap.put(2131362478, 12);
        viewIdMap.put(2131361934, 13);
        viewIdMap.put(2131362495, 14);
        viewIdMap.put(2131362143, 15);
        viewIdMap.put(2131362035, 16);
        viewIdMap.put(2131362161, 17);
        viewIdMap.put(2131361909, 18);
        viewIdMap.put(2131362468, 19);
        viewIdMap.put(2131362494, 20);
        viewIdMap.put(2131362462, 21);
    }

    /**
     * Starts with every bit set; the constructor's D() call narrows it to 1.
     */
    public long dirtyFlags = -1L;

    /**
     * 22 is the top index, 21, plus one. Only element 0, the ConstraintLayout root, is kept, and
     * the mapped views get no fields.
     */
    public ProfileBinding(View root) {
        super(0, root, null);
        ((ConstraintLayout) mapBindings(null, root, 22, null, viewIdMap)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Uses the lock shared with C() and D(), so a clear cannot interleave with D()'s write.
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
