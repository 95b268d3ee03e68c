/*
 * Runs a frame through the analyzer, then clears pendingImage once analysis returns.
 */
package app.barcode.analyzer

import android.media.Image
import app.barcode.BarcodeAnalyzer
import app.barcode.frame.FrameMetadata

suspend fun BarcodeAnalyzer.analyzeFrame(image: Image, frameMetadata: FrameMetadata) {
    analyzeImage(image, frameMetadata)
    pendingImage = null
}
