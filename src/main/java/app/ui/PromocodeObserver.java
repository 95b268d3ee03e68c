/*
 * Reacts to two LiveData streams on the promo-code screen, picked by progressValue. Value 0 gets
 * PromoResult updates from the promo-code check: it shows success and stores the licence in Hawk,
 * or shows the error text. Any other value gets a KeyLicenseModel and fills the input with its
 * code, or shows a toast when the value is null.
 */
package app.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.activity.PromocodeActivity;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.ixrolix.awax.model.PromocodeRequestModel;

import vpn.pool.PromoResult;

public final class PromocodeObserver implements Observer {
    public final PromocodeActivity activity;
    public final int progressValue;

    public PromocodeObserver(PromocodeActivity promocodeActivity, int i) {
        this.progressValue = i;
        this.activity = promocodeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.progressValue;
        PromocodeActivity promocodeActivity = this.activity;
        switch (i) {
            case 0: {
                PromoResult result = (PromoResult) obj;
                Object data = result.data;
                Object error = result.error;
                // Nothing to show until the request has either a result or an error
                if (data != null || error != null) {
                    promocodeActivity.binding.progress.setVisibility(8);
                    // data must be a PromocodeRequestModel; a null data with an error set takes
                    // the invalid branch.
                    PromocodeRequestModel request = (PromocodeRequestModel) result.data;
                    // Only a request whose validation flag is true counts as success; a non-null
                    // result with validation false is treated as invalid.
                    if (request != null && request.validation) {
                        promocodeActivity.showStatus("status_success", promocodeActivity.getResources().getString(2131886380));
                        // Marks the user as activated and stores the code and the whole key object
                        // for later licence checks.
                        Hawk.put("user_auth_status", "complete");
                        Hawk.put("user_activation_code", request.key.code);
                        Hawk.put("user_license_end", request.key);
                    } else {
                        promocodeActivity.binding.statusText.setVisibility(0);
                        // error is cast to String, so the check must post a String or null there;
                        // with null the invalid status gets no message.
                        promocodeActivity.showStatus("status_invalid", (String) error);
                    }
                }
                return;
            }
            default: {
                KeyLicenseModel model = (KeyLicenseModel) obj;
                if (model != null) {
                    // Putting the code in the field goes through the same input that
                    // PromocodeTextWatcher formats.
                    promocodeActivity.binding.input.setText(model.code);
                } else {
                    String errorMessage = promocodeActivity.viewModel.promoCode;
                    // The toast shows the view model's promoCode text, or "Error" when it is null.
                    Toast.makeText(promocodeActivity, errorMessage == null ? "Error" : errorMessage, 0).show();
                }
                return;
            }
        }
    }
}
