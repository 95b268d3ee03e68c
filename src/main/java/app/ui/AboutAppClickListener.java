/*
 * Routes clicks from the about screen to one of three AboutAppActivity handlers, picked by the
 * kind fixed at construction.
 */
package app.ui;

import android.view.View;

import com.ixrolix.awax.activity.AboutAppActivity;

public final class AboutAppClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutAppActivity activity;

    public AboutAppClickListener(AboutAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the site handler and kind 1 the agreement handler; any other kind falls
        // through to feedback.
        switch (this.kind) {
            case 0: {
                this.activity.siteAwaxClick(view);
                return;
            }
            case 1: {
                this.activity.agreementClick(view);
                return;
            }
        }
        this.activity.sendFeedbackClick(view);
    }
}
