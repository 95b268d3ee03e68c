/*
 * Screen that shows the stored key licence and lets the user activate a new key, either typed in
 * or returned from the shop screen. onCreate binds the views, then refreshLicenseInfo fills in the
 * expiry and type and puts the activation code in a locked field. Entering a key goes through
 * enableKeyEntry; activateLicense sends the key with stored Hawk identifiers to the server, and
 * MultiplexCallback receives the reply. The numbered LicenseClickListener instances route clicks
 * back into this activity's methods.
 */
package com.ixrolix.awax.activity;

import coroutines.BlockerSettings;

import app.core.MultiplexCallback;

import app.ui.BaseActivity;
import app.ui.LicenseClickListener;
import app.ui.LicenseCodeWatcher;

import api.ApiClient;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.DeferredTask;
import androidx.annotation.ColorInt;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.KeyLicenseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseActivity extends BaseActivity {

    /**
     * Reads the licence end time as the server sends it, a 24-hour date-time in English locale;
     * displayDateFormat then renders the parsed Date for display.
     */
    public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public View progressView;
    public ImageView cancelButton;
    public ImageView actionButton;
    public TextInputEditText activationCodeInput;
    // The key-entry listener's names for the same views.
    public TextInputEditText keyInput;
    public ImageView activateButton;
    public View progressBar;
    public TextView expiryText;
    public TextView licenseTypeText;
    public View purchaseButton;
    public View submitButton;
    /**
     * Built in onCreate with the device locale as day, short month name and year; it must be set
     * before refreshLicenseInfo runs, or formatting the end time dereferences null.
     */
    public SimpleDateFormat displayDateFormat;

    /**
     * Opens the shop with request code 358 and a flag asking it to return a key; onActivityResult
     * checks that same code to pick up the key.
     */
    public void buyLicenseClick(View view) {
        Intent shopIntent = new Intent(this, MarketShopActivity.class);
        shopIntent.putExtra("return key and finish", true);
        startActivityForResult(shopIntent, 358);
    }

    @Override
    public final int resolveTheme() {
        return 0;
    }

    /**
     * Redraws the licence view from BlockerSettings and resets the action controls to read-only
     * mode, so it also serves to leave key entry.
     */
    public final void refreshLicenseInfo() {
        KeyLicenseModel keyLicense = BlockerSettings.getKeyLicense();

        @ColorInt int red = getResources().getColor(R.color.colorRed);
        @ColorInt int green = getResources().getColor(R.color.colorGreen);

        expiryText.setTextColor(red);
        expiryText.setBackgroundColor(green);


        licenseTypeText.setText(keyLicense.isUnlimited() ? getString(R.string.unlimited_time_license) : "");
        licenseTypeText.setTextColor(getResources().getColor(R.color.colorAccent));

        // An unlimited licence has no end time to parse, so the submit and purchase buttons are
        // disabled instead.
        if (keyLicense.isUnlimited()) {
            expiryText.setText(R.string.unlimited_time_exp);

            submitButton.setEnabled(false);
            purchaseButton.setEnabled(false);
        } else {
            try {
                Date endTime = SERVER_DATE_FORMAT.parse(keyLicense.endTime);
                String endTimeFormatted = displayDateFormat.format(endTime);
                expiryText.setText(getString(R.string.valid_until, endTimeFormatted));
            } catch (ParseException e) {
                expiryText.setVisibility(View.GONE);
                Log.e("LicenseActivity", "onCreate: ", e);
            }
        }

        cancelButton.setOnClickListener(new LicenseClickListener(this, 1));

        String activationCode = Hawk.get("user_activation_code", "");
        // Groups the first twelve characters in fours, e.g. ABCDEFGHIJKL becomes ABCD EFGH IJKL; a
        // code shorter than twelve characters is left unchanged.
        activationCode = activationCode.replaceAll("(.{4})(.{4})(.{4})", "$1 $2 $3");
        activationCodeInput.setTextColor(getResources().getColor(R.color.colorAccent));
        activationCodeInput.setEnabled(false);
        activationCodeInput.setHint(activationCode);
        activationCodeInput.setText(activationCode);
        actionButton.setOnClickListener(new LicenseClickListener(this, 2));
        cancelButton.setVisibility(View.GONE);
        actionButton.setImageResource(R.drawable.ic_back_arrow_24dp);

        // Trial takes priority over unlimited; only the remaining licences are described by their
        // type and duration.
        String typeText = "";
        if (keyLicense.trial) {
            typeText = getResources().getString(R.string.title_free_trial);
        } else if (keyLicense.isUnlimited()) {
            typeText = getResources().getString(R.string.title_unlimited);
        } else {
            // The duration selects the plural form and also fills it in, e.g. 3 with month gives
            // the plural month text for 3; an unrecognised type leaves the text empty.
            if ("day".equalsIgnoreCase(keyLicense.type)) {

                typeText = getResources().getQuantityString(R.plurals.day_license, keyLicense.duration, keyLicense.duration);

            } else if ("month".equalsIgnoreCase(keyLicense.type)) {

                typeText = getResources().getQuantityString(R.plurals.month_license, keyLicense.duration, keyLicense.duration);

            } else if ("year".equalsIgnoreCase(keyLicense.type)) {

                typeText = getResources().getQuantityString(R.plurals.year_license, keyLicense.duration, keyLicense.duration);
            }
        }

        licenseTypeText.setText(typeText);
    }

    /**
     * Switches the field into editable key entry: the check icon now submits through listener 5,
     * and the visible cancel button leads back to refreshLicenseInfo.
     */
    public final void enableKeyEntry() {
        activationCodeInput.setEnabled(true);
        activationCodeInput.setText(null);
        activationCodeInput.requestFocus();

        cancelButton.setVisibility(View.VISIBLE);
        actionButton.setImageResource(R.drawable.ic_check_24dp);
        actionButton.setOnClickListener(new LicenseClickListener(this, 5));

        // The handler posts to the current thread's looper, so the task runs only after this
        // method and the current click have finished.
        new Handler().post(new DeferredTask(this, 13));
    }

    public final void activateKey(String code) {
        activateLicense(code);
    }

    /** Leaves key entry: the stored licence is shown again. */
    public final void cancelKeyEntry() {
        refreshLicenseInfo();
    }

    /**
     * Shows the progress view and leaves hiding it to the callback; the request carries the stored
     * user id, advertising id and current licence code, each defaulting to an empty string when
     * absent.
     */
    public final void activateLicense(String code) {
        progressView.setVisibility(View.VISIBLE);
        String uid = Hawk.get("user_uid", "");
        String adId = Hawk.get("advertisement_id", "");
        String deviceId = BlockerSettings.getKeyLicense().code;

        // The call is queued asynchronously, so this method returns before any response arrives.
        ApiClient.instance.service.getUserInfo(uid, adId, deviceId, code).enqueue(new MultiplexCallback(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored.
        if (requestCode == 358 && resultCode == Activity.RESULT_OK) {
            String licenseKey = data.getStringExtra("key");
            activateLicense(licenseKey);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_info);

        // Created before refreshLicenseInfo, which formats with it.
        displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        KeyLicenseModel keyLicense = BlockerSettings.getKeyLicense();


        TextView debugText = findViewById(R.id.debug_text);
        debugText.setText(Hawk.get("user_activation_code", "") + "\n" + keyLicense.toString());

        progressView = findViewById(R.id.progress_view);
        cancelButton = findViewById(R.id.cancelButton);
        actionButton = findViewById(R.id.actionButton);
        activationCodeInput = findViewById(R.id.activationCode);
        expiryText = findViewById(R.id.expiry_date);
        licenseTypeText = findViewById(R.id.license_type_text);
        submitButton = findViewById(R.id.submit_not_bonus);
        purchaseButton = findViewById(R.id.purchase_link);
        keyInput = activationCodeInput;
        activateButton = actionButton;
        progressBar = progressView;

        TextInputEditText activationCode = activationCodeInput;
        activationCode.addTextChangedListener(new LicenseCodeWatcher(this, activationCode, actionButton));

        // Runs only after every view field is bound, since it dereferences them all.
        refreshLicenseInfo();
        submitButton.setOnClickListener(new LicenseClickListener(this, 3));
        purchaseButton.setOnClickListener(new LicenseClickListener(this, 4));
    }
}
