// Stand-in for KBarcode's Barcode (not served): a scanned code's text, as BarcodeView reports it.
package uk.co.brightec.kbarcode;

public class Barcode {
    public final String value;

    protected Barcode(String value) {
        this.value = value;
    }
}
