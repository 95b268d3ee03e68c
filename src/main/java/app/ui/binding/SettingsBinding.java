/*
 * Defines the settings layout's base binding. It has final references to its rows, checkboxes,
 * images and text views, plus two mutable bits of state: a SettingsModel and an expanded flag. A
 * subclass supplies the views through the constructor. It also implements setSettings and
 * setExpanded, which are the entry points for feeding state to the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.ixrolix.awax.model.SettingsModel;

/**
 * Base binding for the settings layout, holding a {@link SettingsModel} and an expanded flag
 * next to its views.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final TextView statusText;

    public final TextView emailText;

    public final TextView titleText;

    public final ImageView chevron;

    public final LinearLayout footer;

    public final TextView subtitleText;

    public final ImageView avatar;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView languageText;

    public final TextView timeZoneText;

    public final TextView versionText;

    public final TextView buildText;

    public final TextView deleteText;

    public final TextView dateText;

    public final TextView countText;

    public final TextView helpText;

    public final TextView privacyText;

    public final TextView termsText;

    public final TextView labelText;

    public final RelativeLayout soundRow;

    public final RelativeLayout notifyRow;

    public final AppCompatCheckBox soundCheckBox;

    public final AppCompatCheckBox notifyCheckBox;

    public final AppCompatCheckBox darkModeCheckBox;

    public final RelativeLayout darkModeRow;

    public final RelativeLayout vibrateRow;

    public final AppCompatCheckBox vibrateCheckBox;

    /**
     * The constructor does not assign this, so it is null until something assigns it.
     */
    public SettingsModel settings;

    /**
     * This defaults to false until assigned.
     */
    public boolean expanded;

    /**
     * The Kazakh language row's text, set by the subclass.
     */
    public TextView kazakhText;

    /**
     * Implemented by the subclass, which decides how the flag reaches the views.
     */
    public abstract void setExpanded(boolean expanded);

    /**
     * Implemented by the subclass, which decides how the model reaches the views.
     */
    public abstract void setSettings(SettingsModel settings);

    /**
     * Every checkbox arrives just before its row, in the order notify, sound, vibrate, dark mode.
     * Callers must keep that sequence, since two adjacent parameters of the same type can swap
     * silently without a compile error.
     */
    public SettingsBinding(
        Object bindingComponent,
        View root,
        ImageView avatar,
        AppCompatCheckBox notifyCheckBox,
        RelativeLayout notifyRow,
        AppCompatCheckBox soundCheckBox,
        RelativeLayout soundRow,
        AppCompatCheckBox vibrateCheckBox,
        RelativeLayout vibrateRow,
        AppCompatCheckBox darkModeCheckBox,
        RelativeLayout darkModeRow,
        ImageView chevron,
        LinearLayout footer,
        TextView titleText,
        TextView subtitleText,
        TextView emailText,
        TextView nameText,
        TextView phoneText,
        TextView languageText,
        TextView timeZoneText,
        TextView versionText,
        TextView buildText,
        TextView deleteText,
        TextView helpText,
        TextView privacyText,
        TextView termsText,
        TextView dateText,
        TextView countText,
        TextView statusText,
        TextView labelText
    ) {
        // Zero local fields means the base class tracks no observable objects for this binding.
        super(0, root, bindingComponent);

        this.avatar = avatar;
        this.notifyCheckBox = notifyCheckBox;
        this.notifyRow = notifyRow;
        this.soundCheckBox = soundCheckBox;
        this.soundRow = soundRow;
        this.vibrateCheckBox = vibrateCheckBox;
        this.vibrateRow = vibrateRow;
        this.darkModeCheckBox = darkModeCheckBox;
        this.darkModeRow = darkModeRow;
        this.chevron = chevron;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.languageText = languageText;
        this.timeZoneText = timeZoneText;
        this.versionText = versionText;
        this.buildText = buildText;
        this.deleteText = deleteText;
        this.helpText = helpText;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        // kazakhText is not among the parameters, so it stays null after construction.
        this.labelText = labelText;
    }
}
