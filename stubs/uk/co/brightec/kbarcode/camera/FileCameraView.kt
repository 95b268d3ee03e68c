// Stand-in for the camera behind KBarcode's BarcodeView (a device). Its frame is the image file that the system
// property awax.camera.image names, handed to the app's BarcodeAnalyzer, whose scanner decodes it with ZXing.
package uk.co.brightec.kbarcode.camera

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.util.AttributeSet
import app.barcode.BarcodeAnalyzer
import app.barcode.analyzer.analyzeFrame
import app.barcode.frame.FrameMetadata
import com.google.zxing.RGBLuminanceSource
import kotlinx.coroutines.runBlocking
import uk.co.brightec.kbarcode.Options
import uk.co.brightec.kbarcode.BarcodeView
import java.nio.ByteBuffer

class FileCameraView(context: Context, attrs: AttributeSet?) : BarcodeView(context, attrs) {
    private val analyzer = BarcodeAnalyzer()

    init {
        barcodes.addSource(analyzer.results) { barcodes.value = it }
    }

    override fun setOptions(options: Options) {
        analyzer.formats = options.barcodeFormats
        analyzer.comparator = options.barcodesSort
    }

    override fun startCamera() {
        // One frame per start, not a stream as a camera gives: with the property unset or the file
        // unreadable it returns quietly, and no frame or result arrives until the next active
        // observer.
        val bitmap = BitmapFactory.decodeFile(System.getProperty("awax.camera.image") ?: return) ?: return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // The analyzer posts its results on the calling thread, which must be the main one.
        runBlocking { analyzer.analyzeFrame(Frame(w, h, RGBLuminanceSource(w, h, pixels).matrix), FrameMetadata(0)) }
    }

    /** One frame as a single luminance plane. */
    private class Frame(private val w: Int, private val h: Int, private val y: ByteArray) : Image() {
        override fun getFormat() = ImageFormat.Y8
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        })
        override fun close() {}
    }
}
