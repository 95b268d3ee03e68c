/*
 * Scans QR codes with a BarcodeView and returns the first acceptable one to the caller. On each
 * resume the camera permission is checked and, if missing, requested under code 155. Once it is
 * granted, the single-code and code-list streams are observed through QrScanObserver. A scanned
 * code passes through handleCode to validateCode, which returns it as the "key" extra with
 * RESULT_OK. Denying the permission finishes the activity with result 0.
 */
package com.ixrolix.awax.activity;

import app.ui.QrScanObserver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.android.material.datepicker.BackOrToggleClickListener;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.brightec.kbarcode.Options;

import uk.co.brightec.kbarcode.BarcodeView;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class QrScannerActivity extends AppCompatActivity {

    public static final int RESULT_DEFAULT = 0;

    public BarcodeView barcodeView;

    /**
     * Both onResume and the permission result call this method, so it must tolerate being called
     * many times in a row.
     */
    public final void startScanningIfPermitted() {
        boolean isCameraPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (!isCameraPermitted) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 155);
        } else {
            // Earlier observers go first, so each scanned code is handled once.
            barcodeView.getBarcode().removeObservers(this);
            barcodeView.getBarcodes().removeObservers(this);
            // Indexes 0 and 1 tell the two QrScanObserver instances apart, one for the single-code
            // stream and one for the code list.
            barcodeView.getBarcode().observe(this, new QrScanObserver(this, 0));
            barcodeView.getBarcodes().observe(this, new QrScanObserver(this, 1));
        }
    }

    public final boolean validateCode(String code) {
        // Only codes of exactly 12 characters are accepted. A null or 11-character code returns
        // false and the activity stays open, while a 12-character one ends it.
        if (code == null || code.length() != 12) {
            return false;
        }

        Log.d("DEVLOG", "validate: 12'");

        Intent intent = new Intent();
        intent.putExtra("key", code);

        setResult(Activity.RESULT_OK, intent);
        finish();

        return true;
    }

    public final boolean handleCode(String code) {
        return validateCode(code);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        findViewById(R.id.backButton).setOnClickListener(new BackOrToggleClickListener(this, 4));

        TextView nameView = findViewById(R.id.name);

        barcodeView = findViewById(R.id.scanner);
        // 256 is the QR code barcode format.
        barcodeView.setOptions(new Options(1, 0, new int[]{256}, null, null, 0, 5000L));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 155: {
                // An empty grantResults array counts as a denial, the same as a refused
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanningIfPermitted();
                } else {
                    setResult(RESULT_DEFAULT);
                    finish();
                }

                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        startScanningIfPermitted();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
