/*
 * Seeds Hawk's "user_filter" list and checks that FilterActivity renders, toggles and reloads it.
 * Rows show the name and the description with its HTML tags rendered away. A row click flips that
 * filter's enabled flag and writes the list back to Hawk. A click on the empty text starts
 * UPDATE_FILTERS, and a posted FiltersUpdatedEvent makes the screen read Hawk again.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.awax.FiltersUpdatedEvent;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.FilterModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * The file path is built from the id. An "EMPTY" description yields type SIMPLE and any other
     * yields EXT, so the two seeded rows differ in type as well as in text.
     */
    private static FilterModel filter(String id, String name, String description) {
        FilterModel filter = new FilterModel(id, "/data/filter_" + id + ".txt");
        filter.name = name;
        filter.description = description;
        filter.type = "EMPTY".equals(description) ? FilterModel.Type.SIMPLE : FilterModel.Type.EXT;
        return filter;
    }

    @Test
    public void storedFiltersAreListedToggledAndReloadedOnUpdate() {
        Hawk.put("user_filter", new ArrayList<>(Arrays.asList(filter("1", "Ads", "EMPTY"), filter("2", "Trackers", "Known <b>trackers</b>"))));
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getChildCount());
        // Trackers is the first child although it was stored second, so the rows are not in
        // storage order.
        View trackers = list.getChildAt(0);
        assertEquals("Trackers", ((TextView) trackers.findViewById(R.id.name)).getText().toString());
        // "Known <b>trackers</b>" is shown as "Known trackers".
        assertEquals("Known trackers", ((TextView) trackers.findViewById(R.id.description)).getText().toString());

        View ads = list.getChildAt(1);
        ads.findViewById(R.id.row_container).performClick();
        List<FilterModel> saved = Hawk.get("user_filter");
        assertEquals(2, saved.size());
        // Only the Ads row was clicked, so filter "1" must end up disabled and filter "2" enabled.
        for (FilterModel filter : saved) assertEquals(!"1".equals(filter.id), filter.enabled);

        activity.emptyText.performClick();
        assertEquals("UPDATE_FILTERS", shadowOf(activity).getNextStartedService().getAction());
        // saved is the list just read from Hawk; adding a third filter and putting it back stands
        // for an update that has finished.
        saved.add(filter("3", "Social", "EMPTY"));
        Hawk.put("user_filter", saved);
        EventBus.getDefault().post(new FiltersUpdatedEvent());
        // The flag is checked right after post returns, so the subscriber must have run during the
        // post.
        assertTrue(activity.messageReceived);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
