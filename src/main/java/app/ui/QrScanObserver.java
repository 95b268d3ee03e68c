/*
 * Sends scanned barcodes to QrScannerActivity.handleCode. kind 0 gets one Barcode at a time. Any
 * other kind gets a list and offers each value in turn.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.ixrolix.awax.activity.QrScannerActivity;

import uk.co.brightec.kbarcode.Barcode;

import java.util.Iterator;
import java.util.List;

public final class QrScanObserver implements Observer {
    public final QrScannerActivity activity;
    public final int kind;

    public QrScanObserver(QrScannerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        QrScannerActivity qrScannerActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The value must be a single Barcode for kind 0; the result of handleCode is not
                // used here.
                qrScannerActivity.handleCode(((Barcode) value).value);
                return;
            default:
                // The value must be a List of Barcode; an empty list hands over nothing.
                Iterator iterator = ((List) value).iterator();
                // Stop at the first result the activity accepts
                while (iterator.hasNext() && !qrScannerActivity.handleCode(((Barcode) iterator.next()).value)) {
                }
                return;
        }
    }
}
