package app.ui;

import androidx.lifecycle.Observer;

import com.ixrolix.awax.activity.QrScannerActivity;

import scanner.ScanResult;

import java.util.Iterator;
import java.util.List;

public final class QrScanObserver implements Observer {
    public final QrScannerActivity activity;
    public final int progressValue;

    public QrScanObserver(QrScannerActivity qrScannerActivity, int i) {
        this.progressValue = i;
        this.activity = qrScannerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.progressValue;
        QrScannerActivity qrScannerActivity = this.activity;
        switch (i) {
            case 0:
                qrScannerActivity.handleCode(((ScanResult) obj).value);
                return;
            default:
                List list = (List) obj;
                Iterator iterator = list.iterator();
                // Stop at the first result the activity accepts
                while (iterator.hasNext() && !qrScannerActivity.handleCode(((ScanResult) iterator.next()).value)) {
                }
                return;
        }
    }
}
