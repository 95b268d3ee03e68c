/*
 * Runs when the fade ends; with wasVisible the view becomes GONE and stops taking layout space,
 * otherwise its visibility is left unchanged.
 */
package com.google.android.material.internal;

import android.view.View;

/**
 * End action of MainScreenActivity.toggleViewAlpha: a view that was visible has faded out and is
 * now hidden.
 */
public final class FadeOutEndAction implements Runnable {
    public final boolean wasVisible;
    public final View view;

    public FadeOutEndAction(boolean wasVisible, View view) {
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
