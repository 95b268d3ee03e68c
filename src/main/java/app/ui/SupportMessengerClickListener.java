/*
 * Opens a support chat in one of three messenger apps, chosen by action code, using a link stored
 * in SupportMessengers. Each branch checks that the app's package is installed, sends a VIEW
 * intent bound to that package, and hides the bottom sheet. If the app is missing, it opens the
 * store page through AppUtils instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrolix.awax.AppUtils;
import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.model.SupportMessengers;

public final class SupportMessengerClickListener implements View.OnClickListener {
    public final int action;
    public final MainScreenActivity activity;
    public final SupportMessengers messengers;

    public SupportMessengerClickListener(MainScreenActivity mainScreenActivity, SupportMessengers supportMessengers, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
        this.messengers = supportMessengers;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SupportMessengers messengers = this.messengers;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                // Prefer Messenger, fall back to Messenger Lite, else open its store page
                String packageFacebook = "com.facebook.orca";
                // The second package name is tried only when the first is missing, and the store
                // page offered is for the second, so a device with neither is sent to install
                // com.facebook.lite.
                if (!AppUtils.isPackageInstalled(activity, packageFacebook)) {
                    packageFacebook = "com.facebook.lite";
                    if (!AppUtils.isPackageInstalled(activity, packageFacebook)) {
                        AppUtils.openPlayStore(activity, "com.facebook.lite");
                        return;
                    }
                }
                // messengers.facebook must hold a URI that the chosen app can open; the other
                // branches use telegram and viber the same way.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(messengers.facebook));
                // setPackage limits the VIEW intent to that app, so the link is not offered to
                // other handlers; packageFacebook now names whichever package was found.
                intent.setPackage(packageFacebook);
                activity.startActivity(intent);
                // State 5 hides the sheet only after the chat is launched; when the store page
                // opens instead, the sheet stays as it was.
                activity.bottomSheet.setState(5);
                return;
            }
            case 1: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                // This branch and the last each have a single candidate package, with no fallback.
                if (!AppUtils.isPackageInstalled(activity, "org.telegram.messenger")) {
                    AppUtils.openPlayStore(activity, "org.telegram.messenger");
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(messengers.telegram));
                intent.setPackage("org.telegram.messenger");
                activity.startActivity(intent);
                activity.bottomSheet.setState(5);
                return;
            }
            default: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                if (!AppUtils.isPackageInstalled(activity, "com.viber.voip")) {
                    AppUtils.openPlayStore(activity, "com.viber.voip");
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(messengers.viber));
                intent.setPackage("com.viber.voip");
                activity.startActivity(intent);
                activity.bottomSheet.setState(5);
                return;
            }
        }
    }
}
