/*
 * A common base for the frame bindings that keeps the FrameLayout passed in by subclasses as the
 * public frame field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout frame;

    public FrameLayoutBinding(Object obj, View view, FrameLayout frameLayout) {
        super(0, view, obj);
        this.frame = frameLayout;
    }
}
