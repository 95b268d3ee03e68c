/*
 * Static entry points that start the VPN service. startVpn sends RESUME to a paused running
 * service; otherwise prepareVpn asks the system whether VPN consent is still needed. A non-null
 * return is the consent Intent the caller must launch, and null means an intent was sent to
 * VpnServiceImpl.
 */
package vpn;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import com.dalrano.vpn.VpnServiceImpl;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class VpnStarter {

    // region: Fields

    public static long lastStartTime;

    public static long lastStopTime;

    // The blocked counters the service writes and the main screen reads.
    public static long blockedRequestCount;

    public static long blockedSizeKb;

    public static final int ZERO = 0;

    // Callers read these and drop the value: the same as ZERO.
    public static final int stateCode = ZERO, state = ZERO, mode = ZERO;

    static {
        new SimpleDateFormat("yyyy-MM-", Locale.US);
        new SimpleDateFormat("yyyy-MM-dd_", Locale.US);
    }

    // endregion

    // region: Methods

    public static Intent startVpn(Context context) {
        // Both flags must hold; the resume path makes no consent check.
        if (VpnServiceImpl.running && VpnServiceImpl.paused.get()) {
            Intent intent = new Intent(context, VpnServiceImpl.class).setAction("RESUME");
            context.startService(intent);
            return null;
        }
        return prepareVpn(context, false);
    }

    public static Intent prepareVpn(Context context, boolean restart) {
        Intent intent = VpnService.prepare(context);
        // VpnService.prepare returns null once the user has consented; until then nothing is
        // stored or started.
        if (intent != null) {
            return intent;
        }

        // Records in Hawk that consent was given before the service is started.
        Hawk.put("APP_VPN_PERMISSIONS_GRANTED", Boolean.TRUE);
        intent = new Intent(context, VpnServiceImpl.class).setAction(restart ? "RESTART" : "START");
        // From Android 8.0 on, a service started this way must call startForeground soon, or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }

        return null;
    }

    // endregion
}
