// Stand-in for KBarcode's BarcodeView (not served): the scanned codes, and the camera start each time they gain an
// active observer. The camera is a device: camera.FileCameraView, which the layout names, gives it its frames.
package uk.co.brightec.kbarcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

public abstract class BarcodeView extends FrameLayout {
    protected final MediatorLiveData<List<Barcode>> barcodes = new MediatorLiveData<List<Barcode>>() {
        @Override
        protected void onActive() {
            super.onActive();
            post(BarcodeView.this::startCamera);
        }
    };
    private final MediatorLiveData<Barcode> barcode = new MediatorLiveData<>();

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcode.addSource(barcodes, list -> {
            if (!list.isEmpty()) barcode.setValue(list.get(0));
        });
    }

    public LiveData<Barcode> getBarcode() {
        return barcode;
    }

    public LiveData<List<Barcode>> getBarcodes() {
        return barcodes;
    }

    public abstract void setOptions(Options options);

    protected abstract void startCamera();
}
