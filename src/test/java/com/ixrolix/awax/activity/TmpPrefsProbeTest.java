package com.ixrolix.awax.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.FilterModel;
import com.orhanobut.hawk.Hawk;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpPrefsProbeTest {
    @Test
    public void probe() {
        FilterModel f = new FilterModel("2", "/x"); f.name = "T"; f.description = "desc text"; f.type = FilterModel.Type.EXT;
        Hawk.put("user_filter", new ArrayList<>(Arrays.asList(f)));
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        View row = a.recyclerView.getChildAt(0);
        View d = row.findViewById(R.id.description);
        System.out.println("PROBE before h=" + d.getHeight() + " vis=" + d.getVisibility());
        row.findViewById(R.id.expand_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("PROBE collapsed h=" + d.getLayoutParams().height + " " + d.getHeight());
        row.findViewById(R.id.expand_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("PROBE expanded h=" + d.getLayoutParams().height + " " + d.getHeight());
        a.emptyText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("PROBE loading vis=" + a.loadingView.getVisibility());
        new com.ixrolix.awax.FiltersUpdatedEvent();
        e2.e_2.b().e(new com.ixrolix.awax.FiltersUpdatedEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("PROBE loading vis after=" + a.loadingView.getVisibility() + " text=" + a.emptyText.getText());
        AppStatsActivity s = Robolectric.buildActivity(AppStatsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView l = s.binding.itemList;
        System.out.println("PROBE apps=" + s.adapter.items.size() + " child=" + l.getChildCount() + " label=" + (l.getChildCount() > 0 ? ((TextView) l.getChildAt(0).findViewById(R.id.app_label)).getText() : ""));
    }
}
