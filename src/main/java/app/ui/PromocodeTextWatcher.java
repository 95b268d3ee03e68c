/*
 * Formats a 12-character promo code as three groups of four joined by two spaces, and starts the
 * server check as soon as all 12 characters are there. onTextChanged runs first for each edit and
 * records whether it was an insertion or a deletion at a separator. afterTextChanged then uses
 * those two flags to trim and reformat the text and to decide whether to send the check. The
 * watcher removes itself while it rewrites the field and adds itself back afterwards.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.activity.PromocodeActivity;

import api.ApiClient;
import app.viewmodel.PromocodeCallback;
import app.viewmodel.PromocodeViewModel;

public final class PromocodeTextWatcher implements TextWatcher {
    /**
     * True when the last edit deleted at a separator position; set in onTextChanged and read in
     * afterTextChanged.
     */
    public boolean deleting;
    /**
     * True when the last edit added characters or was a separator deletion; only then is the text
     * reformatted.
     */
    public boolean inserting;
    public final PromocodeActivity promocodeActivity;

    public PromocodeTextWatcher(PromocodeActivity promocodeActivity) {
        this.promocodeActivity = promocodeActivity;
        this.inserting = false;
        this.deleting = false;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // All whitespace, including the group separators, is removed, so the rest of the method
        // works on the bare code.
        String replaceAll = editable.toString().replaceAll("\\s", "");
        // Fewer than 12 characters resets the status; more than 12 are cut down to the first 12.
        if (replaceAll.length() < 12) {
            this.promocodeActivity.showStatus("status_default", "");
        } else if (replaceAll.length() > 12) {
            replaceAll = replaceAll.substring(0, 12);
        }
        if (this.deleting) {
            // Drops the last character of the bare code: "ABCD  " with its separator deleted
            // becomes "ABCD", then "ABC".
            replaceAll = replaceAll.substring(0, replaceAll.length() - 1);
        }
        String str = replaceAll;
        if (this.inserting) {
            // Exactly 12 characters sends the code to checkPromocode with the stored user_uid
            // (empty if unset) and the device name; PromocodeCallback reports back to the view
            // model.
            if (str.length() == 12) {
                this.promocodeActivity.binding.statusText.setVisibility(8);
                this.promocodeActivity.binding.progress.setVisibility(0);
                PromocodeViewModel promocodeViewModel = this.promocodeActivity.viewModel;
                ApiClient apiClient = ApiClient.instance;
                String uid = Hawk.get("user_uid", "");
                String deviceName = apiClient.deviceInfo.getDeviceName();
                apiClient.service.checkPromocode(str, uid, deviceName).enqueue(new PromocodeCallback(promocodeViewModel, str, 0));
            }
            // Without removing itself, clearing and inserting below would call afterTextChanged
            // again from inside itself.
            this.promocodeActivity.binding.input.removeTextChangedListener(this);
            try {
                // Split the code into three groups of four characters
                if (str.length() == 4) {
                    str = str + "  ";
                } else if (str.length() > 4) {
                    // "ABCDEFGH" becomes "ABCD  EFGH"; a code of exactly four gets a trailing
                    // separator instead, so typing goes on into the next group.
                    str = str.substring(0, 4) + "  " + str.substring(4);
                }
                if (str.length() == 10) {
                    str = str + "  ";
                } else if (str.length() > 10) {
                    // Continuing the example, length 10 gets "  " appended; "ABCDEFGHIJKL" ends up
                    // as "ABCD  EFGH  IJKL".
                    str = str.substring(0, 10) + "  " + str.substring(10);
                }
                editable.clear();
                Log.e("DEV", "afterTextChanged: text.length = " + str.length() + " " + str.length());
                editable.insert(0, str);
                // The rewrite puts the cursor back at the end of the field.
                this.promocodeActivity.binding.input.setSelection(this.promocodeActivity.binding.input.getText().length());
            } catch (Exception e) {
                Log.e("DEV", "afterTextChanged: ", e);
            } finally {
                // The watcher is always added back, even if the rewrite threw, so later edits are
                // still formatted.
                this.promocodeActivity.binding.input.addTextChangedListener(this);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Log.d("DEV", "onTextChanged: " + i + " " + i3);
        boolean z = true;
        // A deletion right after a group separator also removes the preceding character
        boolean z2 = i3 == 0 && (i == 5 || i == 11);
        this.deleting = z2;
        // inserting is true for any insertion (count above 0) and for separator deletions; other
        // deletions leave the text as typed.
        if (!z2 && i3 <= 0) {
            z = false;
        }
        this.inserting = z;
    }
}
