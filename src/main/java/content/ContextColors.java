package content;

/** androidx.core's ContextCompat under the name QrScannerActivity uses. */
public class ContextColors extends androidx.core.content.ContextCompat {
}
