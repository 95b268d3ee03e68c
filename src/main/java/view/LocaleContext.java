package view;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** AppCompat's ContextThemeWrapper under the name the main screen uses. */
public class LocaleContext extends ContextThemeWrapper {
    public LocaleContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
