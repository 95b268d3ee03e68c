/*
 * Defines the base binding for a layout with a SwitchCompat toggle, dividers, icons and text
 * views. It also keeps one checked flag. Views are passed in once through the constructor and
 * stored in final fields. The flag changes through setProfessionalTheme, which stores it and then
 * calls the subclass's invalidateAll to request a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a {@link SwitchCompat} toggle and its checked flag.
 */
public abstract class ToggleSettingsBinding extends ViewDataBinding {

    public final View topDivider;

    public final View bottomDivider;

    public final View headerView;

    public final ImageView startIcon;

    public final ImageView leadingIcon;

    public final ImageView trailingIcon;

    public final ImageView badgeIcon;

    public final ImageView statusIcon;

    public final ImageView actionIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final TextView valueText;

    public final TextView captionText;

    public final SwitchCompat toggle;

    /**
     * This defaults to false until setProfessionalTheme assigns it.
     */
    public boolean checked;

    /**
     * Sets checked and rebinds every view.
     */
    public final void setProfessionalTheme(boolean checked) {
        // The value is stored before invalidation, so the scheduled rebind reads the new flag.
        this.checked = checked;
        // invalidateAll is abstract in ViewDataBinding. Each subclass marks itself dirty there and
        // requests a rebind.
        invalidateAll();
    }

    /**
     * The parameter order is: views, then seven images, then the toggle, then five texts.
     * Same-typed neighbours can be swapped without a compile error, so callers must keep this
     * order.
     */
    public ToggleSettingsBinding(
        Object bindingComponent,
        View root,
        View topDivider,
        View bottomDivider,
        View headerView,
        ImageView startIcon,
        ImageView leadingIcon,
        ImageView trailingIcon,
        ImageView badgeIcon,
        ImageView statusIcon,
        ImageView actionIcon,
        SwitchCompat toggle,
        TextView titleText,
        TextView subtitleText,
        TextView descriptionText,
        TextView valueText,
        TextView captionText
    ) {
        // Zero local fields means no observable objects are tracked here.
        super(0, root, bindingComponent);

        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerView = headerView;
        this.startIcon = startIcon;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.captionText = captionText;
    }
}
