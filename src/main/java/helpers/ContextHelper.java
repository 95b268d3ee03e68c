package helpers;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat under the name VpnStarter uses (startForegroundService is its own). */
public class ContextHelper extends ContextCompat {
}
