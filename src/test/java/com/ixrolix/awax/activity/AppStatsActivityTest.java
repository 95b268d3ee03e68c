/*
 * Checks AppStatsActivity's result and what it saves. Backing out of an untouched screen gives
 * RESULT_CANCELED. Toggling an installed app, surviving a recreate and backing out gives result
 * code 111 and stores exactly that package in Hawk's "ignoredByUserApps". The package is installed
 * into the shadow PackageManager before either activity is built, so both instances list it.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import applist.InstalledAppInfo;

import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStatsActivityTest {

    @Test
    public void toggledAppIsIgnoredAndBackReturns111OnlyWhenChanged() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.reader";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        // This instance sees no toggle, so its back press must not report a change.
        AppStatsActivity unchanged = Robolectric.buildActivity(AppStatsActivity.class).setup().get();
        unchanged.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        ActivityController<AppStatsActivity> controller = Robolectric.buildActivity(AppStatsActivity.class).setup();
        AppStatsActivity activity = controller.get();
        RecyclerView list = activity.binding.itemList;
        int position = 0;
        while (!((InstalledAppInfo) activity.adapter.items.get(position)).packageName.equals(info.packageName)) position++;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A rotation keeps the toggle.
        activity = controller.recreate().get();
        // The same position is reused after the recreate, which relies on the rebuilt list keeping
        // its order.
        assertFalse(((InstalledAppInfo) activity.adapter.items.get(position)).enabled);
        activity.onBackPressed();

        assertEquals(111, shadowOf(activity).getResultCode());
        Set<String> ignored = Hawk.get("ignoredByUserApps");
        // Copying into a HashSet makes the comparison independent of the stored collection type,
        // and equality with a singleton proves nothing else was ignored.
        assertEquals(Collections.singleton(info.packageName), new HashSet<>(ignored));
    }
}
