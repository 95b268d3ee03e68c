package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the profile layout binding.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    /**
     * Passes its arguments through unchanged, in the superclass order.
     */
    public ProfileBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
