/*
 * Holds the shared view references for the form layout. A subclass finds the views and passes them
 * through the constructor. Each field is final and assigned once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base binding for a form layout with a text input, a loading animation, a progress bar, an icon
 * and two buttons.
 */
public abstract class FormLoadingBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ProgressBar progress;

    public final LottieAnimationView animation;

    public final TextView statusText;

    public final View placeholder;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextInputEditText input;


    public FormLoadingBinding(
        Object bindingComponent,
        View root,
        TextView statusText,
        View placeholder,
        TextInputEditText input,
        LottieAnimationView animation,
        ProgressBar progress,
        ImageView icon,
        MaterialButton primaryButton,
        MaterialButton secondaryButton
    ) {
        // Zero local fields means no observable data objects are tracked. A subclass may pass null
        // for bindingComponent, as the form binding does.
        super(0, root, bindingComponent);

        // Assignment follows the parameter order, not the field declaration order. A caller must
        // therefore pass the views in the order listed above.
        this.statusText = statusText;
        this.placeholder = placeholder;
        this.input = input;
        this.animation = animation;
        this.progress = progress;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
