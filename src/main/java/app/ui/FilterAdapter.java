/*
 * Shows the user's stored filters in a RecyclerView with a checkbox on each row. It reads the list
 * saved under "user_filter" with Hawk and sorts it by FilterModel's natural order. It then hands
 * that same list to every holder, so a toggle in any row changes and saves the shared list. Rows
 * whose filter has a usable description get the expandable holder type.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.BackOrToggleClickListener;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.model.FilterModel;

import java.util.Collections;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final List<FilterModel> filters;

    public FilterAdapter() {
        // Falls back to an empty list when nothing has been saved yet.
        List<FilterModel> list = Hawk.get("user_filter", Collections.emptyList());
        // Sorting needs FilterModel to be Comparable; the sorted list is the one all holders
        // share.
        java.util.Collections.sort(list);
        filters = list;
    }

    @Override
    public final int getItemCount() {
        return filters.size();
    }

    // Filters with a non-empty description get the expandable layout
    @Override
    public final int getItemViewType(int position) {
        // A description that is null, only whitespace, or the literal "EMPTY" counts as having
        // none.
        return filters.get(position).description == null
                || filters.get(position).description.trim().isEmpty()
                || "EMPTY".equals(filters.get(position).description)? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both view types build a FilterItemHolder or its subclass, so the cast always holds for
        // holders made here.
        FilterItemHolder itemHolder = (FilterItemHolder) holder;
        itemHolder.bind(filters.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterItemHolder itemHolder;
        // Type 1 needs the description text and the toggle icon wired up by hand after inflation.
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558468, parent, false);
            FilterDescriptionHolder descriptionHolder = new FilterDescriptionHolder(view, filters);
            descriptionHolder.descriptionView = view.findViewById(2131362012);
            descriptionHolder.icon = view.findViewById(2131362071);
            // Descriptions start out expanded.
            descriptionHolder.expanded = true;
            // Icon clicks go to a BackOrToggleClickListener of kind 2 that is bound to this
            // holder.
            descriptionHolder.icon.setOnClickListener(new BackOrToggleClickListener(descriptionHolder, 2));
            itemHolder = descriptionHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558467, parent, false);
            itemHolder = new FilterItemHolder(view, filters);
        }

        return itemHolder;
    }
}
