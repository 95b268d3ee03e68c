// Stand-in for KBarcode's Barcode (not served): a scanned code's text, as BarcodeView reports it.
package scanner;

public class ScanResult {
    public final String value;

    protected ScanResult(String value) {
        this.value = value;
    }
}
