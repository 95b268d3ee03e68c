/*
 * Adapts an ML Kit barcode to the kbarcode type by keeping only its raw value.
 */
package app.barcode.result;

import com.google.mlkit.vision.barcode.Barcode;

/** One decoded barcode of a frame, as BarcodeAnalyzer posts it. */
public final class ScanResult extends uk.co.brightec.kbarcode.Barcode {
    public ScanResult(Barcode barcode) {
        super(barcode.getRawValue());
    }
}
