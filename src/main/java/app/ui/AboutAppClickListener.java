package app.ui;

import android.view.View;

import com.ixrolix.awax.activity.AboutAppActivity;

public final class AboutAppClickListener implements View.OnClickListener {
    public final int progressValue;
    public final AboutAppActivity activity;

    public AboutAppClickListener(AboutAppActivity aboutAppActivity, int n) {
        this.progressValue = n;
        this.activity = aboutAppActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.progressValue) {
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
