package com.google.android.material.internal;

import android.view.View;

/**
 * End action of MainScreenActivity.toggleViewAlpha: a view that was visible has faded out and is
 * now hidden.
 */
public final class b_2 implements Runnable {
    public final boolean wasVisible;
    public final View view;

    public b_2(boolean wasVisible, View view) {
        this.wasVisible = wasVisible;
        this.view = view;
    }

    @Override
    public void run() {
        if (wasVisible) {
            view.setVisibility(View.GONE);
        }
    }
}
