/*
 * Collects an activation code. The input is prefilled from a "promocode" extra or from the code
 * stored in Hawk. The PromocodeViewModel's result and loading streams drive the screen through
 * PromocodeObserver, and showStatus paints the input, underline and status text for a given status
 * key. A code can also come back from MarketShopActivity under request 358 as a "key" extra, and
 * getTrialClick asks the API for a trial tied to the device id.
 */
package com.ixrolix.awax.activity;

import app.core.MultiplexCallback;

import app.ui.PromocodeObserver;
import app.ui.PromocodeClickListener;
import app.ui.PromocodeTextWatcher;
import app.ui.PromocodeExitListener;

import app.ui.binding.FormLoadingBinding;

import api.ApiClient;

import app.viewmodel.PromocodeViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class PromocodeActivity extends AppCompatActivity {

    public static final int RESULT_DEFAULT = 0;

    public PromocodeViewModel viewModel;

    public FormLoadingBinding binding;

    public InputMethodManager inputMethodManager;

    public void buyAwaxClick(View button) {
        Intent intent = new Intent(this, MarketShopActivity.class);
        intent.putExtra("return key and finish", true);
        // Request code 358 is matched in onActivityResult, which copies the returned "key" extra
        // into the input field.
        startActivityForResult(intent, 358);
    }

    public void getTrialClick(View button) {
        PromocodeViewModel model = viewModel;
        // Clearing promoCode first means the view model holds no code while the trial request
        // runs; the callback is built from the model and the value 3.
        model.promoCode = null;
        ApiClient client = ApiClient.instance;
        String awaxDeviceId = client.deviceInfo.getAwaxDeviceId();
        client.api.requestTrial(awaxDeviceId).enqueue(new MultiplexCallback(model, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or a non-OK result, such as the 0 returned by
        // MarketShopActivity's back button, leaves the input as it was. A null data intent is also
        // ignored.
        if (requestCode == 358 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String key = data.getStringExtra("key");
                binding.input.setText(key);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_promocode);

        viewModel = new ViewModelProvider(this).get(PromocodeViewModel.class);

        // The visible-password variation asks the keyboard for plain text entry, while
        // setRawInputType leaves the displayed text as typed rather than masked.
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // When the build_flavor string equals "offline" in any letter case, both action buttons
        // are hidden.
        if (getResources().getString(R.string.build_flavor).equalsIgnoreCase("offline")) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
        }

        // Observe view model state.
        viewModel.result.observe(this, new PromocodeObserver(this, 0));
        viewModel.loading.observe(this, new PromocodeObserver(this, 1));

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        binding.input.setOnClickListener(new PromocodeClickListener(this, 1));
        binding.input.addTextChangedListener(new PromocodeTextWatcher(this));

        // The extra takes precedence. Otherwise the stored activation code is used, or the field
        // stays empty when none was saved.
        String promocodeFromIntent = getIntent().getStringExtra("promocode");
        if (promocodeFromIntent != null) {
            binding.input.setText(promocodeFromIntent);
        } else {
            binding.input.setText(Hawk.get("user_activation_code", ""));
        }

        binding.icon.setOnClickListener(new PromocodeClickListener(this, 0));
    }

    /**
     * Status keys other than the four handled cases are ignored and leave the screen unchanged.
     * "status_used" shows a fixed message, while "status_invalid" and "status_success" show the
     * message argument.
     */
    public final void showStatus(String status, String message) {
        switch (status) {
            case "status_used": {
                binding.input.setTextColor(getResources().getColor(R.color.colorAccentError));
                binding.placeholder.setBackgroundColor(getResources().getColor(R.color.colorAccentError));
                binding.statusText.setText(getResources().getString(R.string.usedPromocode));
                binding.statusText.setTextColor(getResources().getColor(R.color.colorAccentError));

                break;
            }
            case "status_default": {
                binding.input.setTextColor(getResources().getColor(R.color.colorAccentSuccess));
                // The error cases fill the underline with the error colour, whereas this case
                // restores the placeholder_line drawable.
                binding.placeholder.setBackgroundResource(R.drawable.placeholder_line);
                binding.statusText.setText(getResources().getString(R.string.load_label));
                binding.statusText.setTextColor(getResources().getColor(R.color.colorAccentSuccess));

                break;
            }
            case "status_invalid": {
                binding.input.setTextColor(getResources().getColor(R.color.colorAccentError));
                binding.placeholder.setBackgroundColor(getResources().getColor(R.color.colorAccentError));
                binding.statusText.setText(message);
                binding.statusText.setTextColor(getResources().getColor(R.color.colorAccentError));

                break;
            }
            case "status_success": {
                binding.input.setTextColor(getResources().getColor(R.color.colorAccentSuccess));
                binding.statusText.setText(message);
                binding.animation.setVisibility(View.VISIBLE);

                // The success case leaves the underline as it was and plays the animation, with
                // PromocodeExitListener attached to it.
                binding.animation.playAnimation();
                binding.animation.addAnimatorListener(new PromocodeExitListener(this));

                break;
            }
            default: {
                break;
            }
        }
    }
}
