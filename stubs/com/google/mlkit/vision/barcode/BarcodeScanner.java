// Stand-in for ML Kit's BarcodeScanner (not served): decodes the image's luminance plane with ZXing.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    // ML Kit's format bits from bit 0 up (FORMAT_CODE_128 = 1 ... FORMAT_AZTEC = 4096); 0 means all formats.
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(int formats) {
        List<BarcodeFormat> list = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) if ((formats >> i & 1) != 0) list.add(FORMATS[i]);
        if (!list.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, list);
    }

    public Task<List<Barcode>> process(InputImage input) {
        Image image = input.mediaImage;
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        byte[] luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(luminance,
                plane.getRowStride(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false)));
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                // Only the text is kept: ML Kit's Barcode also carries the format, value type and
                // bounding box, which ZXing's Result holds but this drops.
                barcodes.add(new Barcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // No barcode in this frame: an empty list, as ML Kit answers.
        }
        // The task is already complete when returned; ML Kit's process completes its task later,
        // after detection runs off the calling thread.
        return Tasks.forResult(barcodes);
    }
}
