/*
 * Binds one filter to a row with a name and a checkbox; a tap anywhere on the row flips the
 * filter's enabled flag. The holder shares the adapter's filter list, so after each toggle the
 * whole list is saved. bind must run before the first click, because onClick reads the filter
 * field that bind sets.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.awax.R;
import com.ixrolix.awax.model.FilterModel;

import coroutines.BlockerSettings;

import java.util.List;

public class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView;
    public final CompoundButton checkBox;
    public final List<FilterModel> filters;

    /**
     * Set by bind; stays null until the holder is first bound.
     */
    public FilterModel filter;

    public FilterItemHolder(View itemView, List<FilterModel> filters) {
        super(itemView);
        this.filters = filters;
        nameView = itemView.findViewById(R.id.name);
        checkBox = itemView.findViewById(R.id.checbox);
        // The click is on the whole row container rather than the checkbox, so the checkbox shows
        // the state without handling taps itself.
        itemView.findViewById(R.id.row_container).setOnClickListener(this);
    }

    public void bind(FilterModel filter) {
        this.filter = filter;
        checkBox.setChecked(filter.enabled);
        nameView.setText(filter.name);
    }

    @Override
    public final void onClick(View v) {
        //noinspection AssignmentUsedAsCondition,ConstantConditions
        checkBox.setChecked(filter.enabled = !filter.enabled);
        // Saves the whole shared list, not just this filter, so every row's current state is
        // stored.
        BlockerSettings.saveFilters(filters);
    }
}
