/*
 * Builds the form binding over a RelativeLayout root. It maps the layout's views once and passes
 * eight of them to the base class fields. The public constructor runs mapBindings inside the
 * this(...) call, because Java requires the super call to come first. That way the view array
 * exists before the base constructor needs it. Dirty-flag handling matches the other bindings:
 * construction marks it dirty, and executeBindings clears it without touching any views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for the form layout, whose root is a {@link RelativeLayout}.
 */
public final class FormFragmentBinding extends FormLoadingBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131362160, 1);
        viewIdMap.put(2131362526, 2);
        viewIdMap.put(2131362096, 3);
        viewIdMap.put(2131362062, 4);
        viewIdMap.put(2131362196, 5);
        viewIdMap.put(2131362328, 6);
        viewIdMap.put(2131362330, 7);
        viewIdMap.put(2131362030, 8);
        viewIdMap.put(2131361872, 9);
        viewIdMap.put(2131362551, 10);
        viewIdMap.put(2131362378, 11);
    }

    public long dirtyFlags = -1L;

    public FormFragmentBinding(View root) {
        // Index 0 of the returned array is the root, and indices 1 to 11 follow viewIdMap, giving
        // 12 slots.
        this(root, mapBindings(null, root, 12, null, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap
    private FormFragmentBinding(View root, Object[] bindings) {
        // The array indices must match the base constructor's parameter order. Example: index 9
        // becomes statusText, index 4 becomes input, index 11 becomes primaryButton and index 10
        // becomes secondaryButton.
        super(
            null,
            root,
            (TextView) bindings[9],
            (View) bindings[8],
            (TextInputEditText) bindings[4],
            (LottieAnimationView) bindings[5],
            (ProgressBar) bindings[6],
            (ImageView) bindings[7],
            (MaterialButton) bindings[11],
            (MaterialButton) bindings[10]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }
}
