package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** What the drawer toggle needs from the action bar (ActionBarDrawerToggle.Delegate's parts). */
public interface ToggleDelegate {
    Context getThemedContext();

    Drawable loadUpIndicator();

    void setDescription(int contentDescRes);
}
