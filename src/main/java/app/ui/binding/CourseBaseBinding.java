package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the course layout bindings.
 */
public abstract class CourseBaseBinding extends ViewDataBinding {

    /**
     * Passes its arguments through unchanged, in the superclass order.
     */
    public CourseBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
