/*
 * Carries out one licence-screen action per click on LicenseActivity, picked by the stored
 * progressValue. Most values just re-enable key entry. The others cancel entry, copy the typed
 * key, open the purchase flow, or start activating the key.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.ixrolix.awax.activity.LicenseActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public final int progressValue;
    public final LicenseActivity activity;

    public LicenseClickListener(LicenseActivity licenseActivity, int n) {
        this.progressValue = n;
        this.activity = licenseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.progressValue) {
            case 0: {
                // Values 0, 3 and 5, and any value not listed, all call enableKeyEntry.
                this.activity.enableKeyEntry();
                return;
            }
            case 1: {
                this.activity.cancelKeyEntry();
                return;
            }
            case 2: {
                ((ClipboardManager) this.activity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("awaxLicenseCode", this.activity.keyInput.getText()));
                Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                        "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e", 0);
                // Shows a short toast at a fixed gravity to confirm the copy.
                toast.setGravity(8388661, 0, 0);
                toast.show();
                return;
            }
            case 3: {
                this.activity.enableKeyEntry();
                return;
            }
            case 4: {
                this.activity.buyLicenseClick(view);
                return;
            }
            case 5: {
                this.activity.enableKeyEntry();
                return;
            }
            case 6: {
                // Hides both buttons, shows the progress bar and locks the field so the key cannot
                // change while it is checked.
                this.activity.activateButton.setVisibility(8);
                this.activity.cancelButton.setVisibility(8);
                this.activity.progressBar.setVisibility(0);
                this.activity.keyInput.setEnabled(false);
                // Spaces are removed before activation, so "ABCD EFGH" is sent as "ABCDEFGH".
                this.activity.activateKey(this.activity.keyInput.getText().toString().replaceAll(" ", ""));
                return;
            }
        }
        this.activity.enableKeyEntry();
    }
}
