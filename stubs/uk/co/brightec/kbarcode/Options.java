// Stand-in for KBarcode's Options (not served). The camera settings (facing, flash, preview scale, focus delay)
// and the minimum width have nothing to act on with a file for a camera; formats and sort go to the analyzer.
package uk.co.brightec.kbarcode;

import app.barcode.sort.FrameComparator;

public class Options {
    public final int[] barcodeFormats;
    public final FrameComparator barcodesSort;

    public Options(int cameraFacing, int cameraFlashMode, int[] barcodeFormats, Integer minBarcodeWidth,
                       FrameComparator barcodesSort, int previewScaleType, long clearFocusDelay) {
        this.barcodeFormats = barcodeFormats;
        this.barcodesSort = barcodesSort;
    }
}
