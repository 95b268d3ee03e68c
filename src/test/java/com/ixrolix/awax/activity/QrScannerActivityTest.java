/*
 * Tests QrScannerActivity with a camera image supplied through the "awax.camera.image" system
 * property. showQr renders text as a 200×200 QR PNG in a temp file and points the property at it.
 * A code that is not twelve characters is decoded but ignored, while a twelve-character code
 * finishes with RESULT_OK and the code as "key". A denied permission finishes the screen
 * cancelled, and dispatchThird hands its arguments to each listener in FOREST.
 */
package com.ixrolix.awax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.core.MultiplexCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {

    /** Points the camera at a QR image of text. */
    private static void showQr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Every set module becomes a black pixel (0) and every clear one a white pixel (0xFFFFFF).
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // The property is read when the scanner runs, so showQr must come before the activity
        // resumes.
        System.setProperty("awax.camera.image", file.getPath());
    }

    @Test
    public void twelveCharacterCodeIsReturnedAsKey() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showQr("TOO-SHORT");
        ActivityController<QrScannerActivity> controller = Robolectric.buildActivity(QrScannerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // "TOO-SHORT" has nine characters: it is decoded but does not finish the screen.
        assertEquals("TOO-SHORT", controller.get().barcodeView.getBarcode().getValue().value);
        assertFalse(controller.get().isFinishing());

        showQr("ABCD1234EFGH");
        // Cycling the activity from pause to resume makes the scanner read the new image file.
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals("ABCD1234EFGH", shadowOf(controller.get()).getResultIntent().getStringExtra("key"));
    }

    @Test
    public void scanFailureReachesEachPlantedTree() {
        List<Object[]> got = new ArrayList<>();
        // got::add keeps every argument array that a listener is handed.
        MultiplexCallback.FOREST.add(got::add);
        try {
            MultiplexCallback.dispatchThird("scan failed");
        } finally {
            // FOREST is static, so it is cleared in finally to keep the listener from reaching
            // other tests.
            MultiplexCallback.FOREST.clear();
        }
        assertEquals("scan failed", got.get(0)[0]);
    }

    @Test
    public void deniedCameraEndsTheScreenCanceled() {
        QrScannerActivity activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        // No camera permission was granted in this test, so setup requests it with code 155, which
        // must be echoed back below.
        assertEquals(155, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(155, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
