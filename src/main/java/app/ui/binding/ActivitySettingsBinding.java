/*
 * Binds the settings screen by hand: it tracks pending changes in a bit mask and applies them in
 * executeBindings. Each setter stores its value, sets its bit under the object's lock and requests
 * a rebind. executeBindings takes and clears the mask, then updates only the views whose bits are
 * set. mapBindings collects the views once into an array whose slot order must match the
 * constructor's casts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixrolix.awax.R;
import com.ixrolix.awax.model.SettingsModel;

/**
 * Binds activity_settings: slot 0 is the root, 1 to 29 are found by id. settings fills the four
 * checkboxes (flag 1), expanded opens the language list (flag 2); invalidateAll sets flag 4.
 */
public final class ActivitySettingsBinding extends SettingsBinding {
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        // Array order sets each slot: the id at index i maps to slot i + 1, so avatar is slot 1
        // and language_kk_text slot 29.
        int[] ids = {R.id.avatar, R.id.auto_boot_check, R.id.auto_boot_row, R.id.network_fix_check, R.id.network_fix_row,
                R.id.update_filters_check, R.id.update_filters_row, R.id.wifi_only_check, R.id.wifi_only_row, R.id.chevron,
                R.id.footer, R.id.auto_boot_text, R.id.network_fix_text, R.id.language_be_text, R.id.current_language,
                R.id.language_de_text, R.id.language_en_text, R.id.language_fr_text, R.id.settings_title,
                R.id.update_filters_text, R.id.wifi_only_text, R.id.language_pl_text, R.id.language_pt_text,
                R.id.language_ru_text, R.id.language_es_text, R.id.language_uk_text, R.id.language_uz_text, R.id.language_label,
                R.id.language_kk_text};
        for (int i = 0; i < ids.length; i++) idMap.put(ids[i], i + 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4, which makes
     * the first bind run both blocks.
     */
    public long dirtyFlags = -1L;

    public ActivitySettingsBinding(View root) {
        // 30 slots: the root in slot 0 plus the 29 mapped ids.
        this(root, mapBindings(null, root, 30, null, idMap));
    }

    private ActivitySettingsBinding(View root, Object[] b) {
        super(null, root, (ImageView) b[1], (AppCompatCheckBox) b[2], (RelativeLayout) b[3], (AppCompatCheckBox) b[4],
                (RelativeLayout) b[5], (AppCompatCheckBox) b[6], (RelativeLayout) b[7], (AppCompatCheckBox) b[8],
                (RelativeLayout) b[9], (ImageView) b[10], (LinearLayout) b[11], (TextView) b[12], (TextView) b[13],
                (TextView) b[14], (TextView) b[15], (TextView) b[16], (TextView) b[17], (TextView) b[18], (TextView) b[19],
                (TextView) b[20], (TextView) b[21], (TextView) b[22], (TextView) b[23], (TextView) b[24], (TextView) b[25],
                (TextView) b[26], (TextView) b[27], (TextView) b[28]);
        // Slot 29 is assigned here rather than through the superclass constructor.
        kazakhText = (TextView) b[29];
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Bit 2 reaches only the footer and chevron block.
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setSettings(SettingsModel settings) {
        this.settings = settings;
        synchronized (this) {
            // Bit 1 reaches only the checkbox block.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, the initial 4 included, counts as pending.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 4 alone passes both masks in executeBindings, so earlier
            // bits add nothing.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means a bit set after this point waits for the
            // next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SettingsModel settings = this.settings;
        // Mask 5 is bits 1 and 4. A null settings leaves the checkboxes untouched, even on a full
        // invalidate.
        if ((flags & 5L) != 0L && settings != null) {
            notifyCheckBox.setChecked(settings.autoBootEnable);
            soundCheckBox.setChecked(settings.metroFixEnabled);
            vibrateCheckBox.setChecked(settings.updateFilterEnable);
            darkModeCheckBox.setChecked(settings.updateOnlyWifiEnable);
        }
        // Mask 6 is bits 2 and 4. expanded true shows the footer and turns the chevron to 180
        // degrees; false hides the footer and sets the rotation back to 0.
        if ((flags & 6L) != 0L) {
            footer.setVisibility(expanded ? View.VISIBLE : View.GONE);
            chevron.setRotation(expanded ? 180 : 0);
        }
    }
}
