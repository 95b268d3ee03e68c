/*
 * Handles the two promo-code screen buttons. Value 0 opens the QR scanner and waits for its
 * result. Any other value moves the cursor to the end of the code field.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.ixrolix.awax.activity.PromocodeActivity;
import com.ixrolix.awax.activity.QrScannerActivity;

public final class PromocodeClickListener implements View.OnClickListener {
    public final PromocodeActivity activity;
    public final int progressValue;

    public PromocodeClickListener(PromocodeActivity activity, int i) {
        this.progressValue = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.progressValue) {
            case 0:
                // The result comes back to PromocodeActivity with request code 358, which its
                // result handler must match.
                this.activity.startActivityForResult(new Intent(this.activity, QrScannerActivity.class), 358);
                return;
            default:
                TextInputEditText codeInput = this.activity.binding.input;
                // Moving the cursor to the end lets new characters go after the grouped code.
                codeInput.setSelection(codeInput.getText().length());
                return;
        }
    }
}
