/*
 * Runs ML Kit barcode detection on camera frames and publishes the results through LiveData.
 * analyzeImage converts the frame off the main thread, awaits the scanner's task, then postResults
 * maps each barcode to a ScanResult, sorts them if a comparator is set, and publishes them.
 * Changing formats rebuilds the scanner, so later frames use the new set.
 */
package app.barcode

import android.media.Image
import androidx.lifecycle.MutableLiveData
import app.barcode.frame.FrameMetadata
import app.barcode.result.ScanResult
import app.barcode.sort.FrameComparator
import app.core.MultiplexCallback
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class BarcodeAnalyzer {

    private val scope = CoroutineScope(Dispatchers.Main)

    var resultCallback: ((Image) -> Unit)? = null
    var pendingImage: Image? = null

    var formats: IntArray = intArrayOf(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8)
        set(value) {
            field = value
            scanner = createScanner()
        }

    /**
     * Declared after formats so createScanner reads the initialized array. Built once, so
     * the formats setter has to build a new one.
     */
    private var scanner: BarcodeScanner = createScanner()

    var comparator: Comparator<ScanResult>? = null
    val results = MutableLiveData<List<ScanResult>>()
    private var job: Job? = null

    private fun createScanner(): BarcodeScanner {
        val optionsBuilder = BarcodeScannerOptions.Builder()
        // With EAN-13 and EAN-8, EAN-13 is passed first and EAN-8 as the vararg rest; an empty
        // array sets no format on the builder.
        if (formats.size > 1) {
            optionsBuilder.setBarcodeFormats(formats.first(), *formats.copyOfRange(1, formats.size))
        } else if (formats.size == 1) {
            optionsBuilder.setBarcodeFormats(formats.first())
        }
        val options = optionsBuilder.build()
        return BarcodeScanning.getClient(options)
    }

    private fun postResults(barcodes: List<Barcode>, frameMetadata: FrameMetadata) {
        val mappedResults = barcodes.map(::ScanResult)
        // A local copy lets the null and type checks smart-cast, and the same comparator is used
        // for the whole sort.
        val comparator = comparator
        if (comparator != null) {
            if (comparator is FrameComparator) {
                // The frame's metadata is set before sorting so the comparator sees the frame
                // these barcodes came from.
                comparator.frameMetadata = frameMetadata
            }
            // Setting LiveData value needs the main thread.
            results.value = mappedResults.sortedWith(comparator)
        } else {
            results.value = mappedResults
        }
    }

    suspend fun toInputImage(image: Image, frameMetadata: FrameMetadata): InputImage = withContext(Dispatchers.Default) {
        InputImage.fromMediaImage(image, frameMetadata.rotation)
    }

    suspend fun analyzeImage(image: Image, frameMetadata: FrameMetadata) {
        try {
            val inputImage = toInputImage(image, frameMetadata)
            // process returns a Task, and await suspends until the scanner finishes.
            val result = scanner.process(inputImage)
            postResults(result.await(), frameMetadata)

        } catch (ex: Exception) {
            // A cancelled caller is told so; on any other failure no results are posted.
            if (ex is CancellationException) throw ex
            MultiplexCallback.dispatchThird(ex)
        } finally {
            // This runs after success, failure or cancellation, so the image is always handed
            // back.
            resultCallback?.invoke(image)
        }
    }

}
