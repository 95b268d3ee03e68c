package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;

/** ToggleDelegate over an AppCompat delegate's drawer-toggle delegate. */
public final class ToggleDelegateImpl implements ToggleDelegate {
    public final ActionBarDrawerToggle.Delegate delegate;

    public ToggleDelegateImpl(AppCompatDelegate compatDelegate, int kind) {
        this.delegate = compatDelegate.getDrawerToggleDelegate();
    }

    @Override
    public Context getThemedContext() {
        return delegate.getActionBarThemedContext();
    }

    @Override
    public Drawable loadUpIndicator() {
        return delegate.getThemeUpIndicator();
    }

    @Override
    public void setDescription(int contentDescRes) {
        delegate.setActionBarDescription(contentDescRes);
    }
}
