/*
 * Passes the input intent through unchanged and wraps result code and data as an ActivityResult.
 * The input must be the non-null intent VpnService.prepare gave, since prepare returns null once
 * consent exists.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** Launches the VPN consent intent from VpnService.prepare and hands back the user's answer. */
public final class VpnPrepareContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
