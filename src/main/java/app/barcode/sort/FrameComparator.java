/*
 * Subclasses compare two results and may read frameMetadata, which stays null until it is set.
 */
package app.barcode.sort;

import app.barcode.frame.FrameMetadata;
import app.barcode.result.ScanResult;

import java.util.Comparator;

/** Orders a frame's results; BarcodeAnalyzer hands it that frame's metadata first. */
public abstract class FrameComparator implements Comparator<ScanResult> {
    public FrameMetadata frameMetadata;
}
