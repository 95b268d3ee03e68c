/*
 * Shows each InstalledAppInfo as a row with icon, label and switch, and flips the app's enabled
 * flag in place when its row is tapped. The adapter keeps the list it was given rather than a copy
 * of it, so the holder of that list sees every change.
 */
package applist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.awax.R;

import java.util.List;

/** Lists installed apps; tapping a row switches the app in or out of filtering. */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final List<InstalledAppInfo> items;
    /**
     * Picks the label colour: colorLight when true, colorDarkBackground otherwise.
     */
    public final boolean dark;

    public AppListAdapter(List<InstalledAppInfo> items, boolean dark) {
        this.items = items;
        this.dark = dark;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InstalledAppInfo app = items.get(position);
        // The holder keeps the bound item, so a click after recycling edits the app now shown.
        holder.app = app;
        holder.icon.setImageDrawable(app.icon);
        // A null label falls back to the package name.
        holder.label.setText(app.label != null ? app.label : app.packageName);
        holder.label.setTextColor(ContextCompat.getColor(holder.label.getContext(), dark ? R.color.colorLight : R.color.colorDarkBackground));
        // Setting the switch on every bind also clears state left over from the row's previous
        // app.
        holder.toggle.setChecked(app.enabled);
    }

    public static final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView label;
        public final CompoundButton toggle;
        public InstalledAppInfo app;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            label = view.findViewById(R.id.app_label);
            toggle = view.findViewById(R.id.app_toggle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Flips the model first and shows the result, so the switch and enabled stay equal
            // after each tap.
            toggle.setChecked(app.enabled = !app.enabled);
        }
    }
}
