// Stand-in for ML Kit's BarcodeScannerOptions (not served): the formats asked for, as ML Kit's format bits.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    final int formats;

    BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... more) {
            formats = format;
            for (int f : more) formats |= f;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
