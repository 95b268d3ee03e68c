package content;

/** androidx.core's ContextCompat under the name QrScannerActivity and the main screen use. */
public class ContextColors extends androidx.core.content.ContextCompat {
}
