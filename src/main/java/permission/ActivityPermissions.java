package permission;

/** androidx.core's ActivityCompat under the name QrScannerActivity uses. */
public class ActivityPermissions extends androidx.core.app.ActivityCompat {
}
