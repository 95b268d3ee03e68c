/*
 * Binds a settings row whose colors, icons and switch follow the parent's checked value. The
 * public constructor maps the layout into a 33-slot array, which the private one splits between
 * ToggleSettingsBinding's fields and six fields of its own, and then schedules a first bind.
 * Afterwards, invalidateAll sets a dirty bit and requests a rebind. executeBindings reads and
 * clears dirtyFlags under the lock, picks one of two resources per view from checked, and applies
 * them only when bit 0 or 1 was set.
 */
package app.ui.binding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsItemBinding extends ToggleSettingsBinding {
    public static final SparseIntArray idMap;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the start; the
     * constructor's invalidateAll then replaces this with 0x2.
     */
    public long dirtyFlags = -1L;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView statusView;
    public final ImageView iconView;
    public final TextView captionView;
    public final TextView footerView;

    public SettingsItemBinding(View root) {
        // mapBindings fills 33 slots: positions 22 to 32 come through idMap and are not kept in
        // any field, and positions 0 to 21 are read by the private constructor.
        this(root, mapBindings(null, root, 33, null, idMap));
    }

    // Takes the views mapped once from the layout, indexed by binding position.
    private SettingsItemBinding(View root, Object[] bindings) {
        // Each of slots 0 to 21 is read once: fifteen go to the parent, slot 0 is the root
        // RelativeLayout, and six go to this class's own fields.
        super(null, root,
                (View) bindings[19],
                (View) bindings[6],
                (View) bindings[12],
                (ImageView) bindings[15],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[17],
                (ImageView) bindings[8],
                (ImageView) bindings[10],
                (SwitchCompat) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[20]);
        // The parent fields used here are already assigned by super, so their tags can be cleared
        // right after mapping.
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.headerView.setTag(null);
        this.startIcon.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.actionIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.labelView = (TextView) bindings[11];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[16];
        this.valueView.setTag(null);
        this.statusView = (TextView) bindings[18];
        this.statusView.setTag(null);
        this.iconView = (ImageView) bindings[21];
        this.iconView.setTag(null);
        this.captionView = (TextView) bindings[5];
        this.captionView.setTag(null);
        this.footerView = (TextView) bindings[9];
        this.footerView.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        // setRootTag links the root view to this binding, then invalidateAll schedules the first
        // pass so the views reflect checked before any later change.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the mask 3 that executeBindings tests, so the next pass recomputes
            // every color and drawable.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int statusColor;
        Drawable trailingDrawable;
        int descriptionColor;
        Drawable badgeDrawable;
        int subtitleColor;
        int captionBottomColor;
        Drawable iconDrawable;
        int bottomDividerColor;
        Drawable actionDrawable;
        int labelColor;
        Drawable statusDrawable;
        Drawable startDrawable;
        int captionColor;
        int footerColor;
        int valueTextColor;
        int topDividerColor;
        Drawable leadingDrawable;
        int headerColor;
        int titleColor;
        int valueColor;
        long flags;
        boolean checked;
        // Reading and clearing together under the lock means an invalidateAll arriving while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copying checked into a local once means every view in this pass uses the same value.
        checked = this.checked;
        long flags2 = flags & 3L;
        if (flags2 != 0L) {
            if (flags2 != 0) {
                flags |= checked ? 2932031007400L : 1466015503700L;
            }
            // Every text view and divider uses the same color pair: 2131099722 when checked and
            // 2131099717 otherwise, each resolved against that view.
            statusColor = checked ? getColorFromResource(this.statusView, 2131099722) : getColorFromResource(this.statusView, 2131099717);
            // Each icon has its own pair of drawable resources and loads through its own view's
            // context.
            trailingDrawable = AppCompatResources.getDrawable(this.trailingIcon.getContext(), checked ? 2131231023 : 2131231024);
            descriptionColor = checked ? getColorFromResource(this.descriptionText, 2131099722) : getColorFromResource(this.descriptionText, 2131099717);
            badgeDrawable = AppCompatResources.getDrawable(this.badgeIcon.getContext(), checked ? 2131231026 : 2131231027);
            subtitleColor = checked ? getColorFromResource(this.subtitleText, 2131099722) : getColorFromResource(this.subtitleText, 2131099717);
            captionBottomColor = checked ? getColorFromResource(this.captionText, 2131099722) : getColorFromResource(this.captionText, 2131099717);
            iconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), checked ? 2131231081 : 2131231082);
            bottomDividerColor = checked ? getColorFromResource(this.bottomDivider, 2131099722) : getColorFromResource(this.bottomDivider, 2131099717);
            actionDrawable = AppCompatResources.getDrawable(this.actionIcon.getContext(), checked ? 2131231030 : 2131231031);
            labelColor = checked ? getColorFromResource(this.labelView, 2131099722) : getColorFromResource(this.labelView, 2131099717);
            statusDrawable = AppCompatResources.getDrawable(this.statusIcon.getContext(), checked ? 2131231028 : 2131231029);
            if (checked) {
                startDrawable = AppCompatResources.getDrawable(this.startIcon.getContext(), 2131231015);
            } else {
                startDrawable = AppCompatResources.getDrawable(this.startIcon.getContext(), 2131231016);
            }
            captionColor = checked ? getColorFromResource(this.captionView, 2131099722) : getColorFromResource(this.captionView, 2131099717);
            footerColor = checked ? getColorFromResource(this.footerView, 2131099722) : getColorFromResource(this.footerView, 2131099717);
            valueTextColor = checked ? getColorFromResource(this.valueText, 2131099722) : getColorFromResource(this.valueText, 2131099717);
            topDividerColor = checked ? getColorFromResource(this.topDivider, 2131099722) : getColorFromResource(this.topDivider, 2131099717);
            if (checked) {
                leadingDrawable = AppCompatResources.getDrawable(this.leadingIcon.getContext(), 2131231019);
            } else {
                leadingDrawable = AppCompatResources.getDrawable(this.leadingIcon.getContext(), 2131231020);
            }
            headerColor = checked ? getColorFromResource(this.headerView, 2131099722) : getColorFromResource(this.headerView, 2131099717);
            titleColor = checked ? getColorFromResource(this.titleText, 2131099722) : getColorFromResource(this.titleText, 2131099717);
            valueColor = checked ? getColorFromResource(this.valueView, 2131099722) : getColorFromResource(this.valueView, 2131099717);
        } else {
            // When neither low bit is set, these placeholders exist only so that every local is
            // assigned. The mask check below keeps them from reaching any view.
            startDrawable = null;
            valueColor = 0;
            statusColor = 0;
            topDividerColor = 0;
            headerColor = 0;
            bottomDividerColor = 0;
            labelColor = 0;
            valueTextColor = 0;
            titleColor = 0;
            footerColor = 0;
            captionColor = 0;
            descriptionColor = 0;
            subtitleColor = 0;
            captionBottomColor = 0;
            leadingDrawable = null;
            trailingDrawable = null;
            statusDrawable = null;
            badgeDrawable = null;
            iconDrawable = null;
            actionDrawable = null;
        }
        // This is the same test as above. For example, flags 2 gives 2 & 3 = 2, so everything is
        // applied; flags 0 gives 0, so no view is touched.
        if ((flags & 3L) != 0) {
            // Dividers and the header get a new solid ColorDrawable background on each applied
            // pass.
            this.topDivider.setBackground(new ColorDrawable(topDividerColor));
            this.bottomDivider.setBackground(new ColorDrawable(bottomDividerColor));
            this.headerView.setBackground(new ColorDrawable(headerColor));
            this.startIcon.setImageDrawable(startDrawable);
            this.leadingIcon.setImageDrawable(leadingDrawable);
            this.trailingIcon.setImageDrawable(trailingDrawable);
            this.badgeIcon.setImageDrawable(badgeDrawable);
            this.statusIcon.setImageDrawable(statusDrawable);
            this.actionIcon.setImageDrawable(actionDrawable);
            this.labelView.setTextColor(labelColor);
            this.valueView.setTextColor(valueColor);
            this.statusView.setTextColor(statusColor);
            this.iconView.setImageDrawable(iconDrawable);
            this.captionView.setTextColor(captionColor);
            this.footerView.setTextColor(footerColor);
            // Comparing first avoids calling setChecked when the switch already shows the value,
            // for instance after the user flipped it and checked was updated to match.
            if (this.toggle.isChecked() != checked) {
                this.toggle.setChecked(checked);
            }
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
            this.descriptionText.setTextColor(descriptionColor);
            this.valueText.setTextColor(valueTextColor);
            this.captionText.setTextColor(captionBottomColor);
        }
    }

    static {
        // Eleven keys map to slots 22 to 32 of the 33-slot array, which lie above the slots the
        // constructor reads.
        SparseIntArray array = new SparseIntArray();
        idMap = array;
        array.put(2131362157, 22);
        array.put(2131362052, 23);
        array.put(2131362424, 24);
        array.put(2131362476, 25);
        array.put(2131362496, 26);
        array.put(2131362505, 27);
        array.put(2131362148, 28);
        array.put(2131362508, 29);
        array.put(2131362329, 30);
        array.put(2131362454, 31);
        array.put(2131362493, 32);
    }
}
