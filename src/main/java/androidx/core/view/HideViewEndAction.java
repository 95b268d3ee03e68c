/*
 * Hides the stored view each time run is called; the kind passed in is not kept.
 */
package androidx.core.view;

import android.view.View;

/** End action of AppUtils.hideToBottom (kind 3): the view that slid out is hidden. */
public final class HideViewEndAction implements Runnable {
    public final View view;

    public HideViewEndAction(int kind, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
