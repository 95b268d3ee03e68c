package toggle;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import compat.ToggleDelegate;

/** ToggleDelegate for an activity without an AppCompat delegate: the framework action bar, if any. */
public final class ActivityToggleDelegate implements ToggleDelegate {
    public final Activity activity;

    public ActivityToggleDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getThemedContext() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    @Override
    public Drawable loadUpIndicator() {
        TypedArray a = getThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    @Override
    public void setDescription(int contentDescRes) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }
}
