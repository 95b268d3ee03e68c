/*
 * Lets the user pick the app language and toggle four options. onCreate binds the settings loaded
 * by BlockerSettings, whether the VPN service is running, and listeners that flip each row's
 * checkbox, then labels the current language. onPause writes the four checkbox states back to Hawk
 * under "user_settings". Choosing a language row applies that locale and sends UPDATE_FILTERS to
 * VpnServiceImpl, and showLanguageListClick expands or collapses the language list.
 */
package com.ixrolix.awax.activity;

import coroutines.BlockerSettings;

import compat.LocaleListCompat;
import compat.LocaleListWrapper;
import compat.VersionCheck;

import app.ui.BaseActivity;

import app.ui.binding.SettingsBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import vpn.VpnStarter;

import com.dalrano.vpn.VpnServiceImpl;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.SettingsModel;

import support.CheckToggleListener;
import support.LocaleDelegate;
import support.LocaleListConverter;
import support.LocaleManager;
import support.LocaleSetter;

import java.util.Locale;
import java.util.Objects;

public class SettingsAwaxActivity extends BaseActivity {

    public SettingsBinding binding;

    /**
     * Each language row maps to a language tag by view id, for example language_de_row to "de". A
     * click from any other view does nothing.
     */
    public void setLanguageClick(View button) {
        switch (button.getId()) {
            case R.id.language_en_row:
                setLanguage("en");
                break;
            case R.id.language_be_row:
                setLanguage("be");
                break;
            case R.id.language_de_row:
                setLanguage("de");
                break;
            case R.id.language_uk_row:
                setLanguage("uk");
                break;
            case R.id.language_fr_row:
                setLanguage("fr");
                break;
            case R.id.language_kk_row:
                setLanguage("kk");
                break;
            case R.id.language_ru_row:
                setLanguage("ru");
                break;
            case R.id.language_uz_row:
                setLanguage("uz");
                break;
            case R.id.language_pl_row:
                setLanguage("pl");
                break;
            case R.id.language_es_row:
                setLanguage("es");
                break;
            case R.id.language_pt_row:
                setLanguage("pt");
                break;
        }
    }

    /**
     * When supportsAppLocales is true, the tags go to the locale service, and nothing is applied
     * if that service is null. Otherwise the list is stored in LocaleManager and applied under its
     * lock, but only when it differs from the list already requested, so choosing the current
     * language again applies nothing.
     */
    public final void setLanguage(String language) {
        LocaleListCompat localeList = LocaleListCompat.fromLanguageTags(language);
        LocaleDelegate delegate = LocaleManager.delegate;
        // requireNonNull throws if fromLanguageTags returned null, before any locale is touched.
        Objects.requireNonNull(localeList);
        // Use the platform locale service where available, otherwise apply the locales to the app directly.
        if (VersionCheck.supportsAppLocales()) {
            Object localeService = LocaleManager.getLocaleService();
            if (localeService != null) {
                // The tags are read back from the wrapped locale list and converted again before
                // they are passed to the service.
                LocaleSetter.setLocales(localeService, LocaleListConverter.fromTags(((LocaleListWrapper) localeList.impl).locales.toLanguageTags()));
            }
        } else if (!localeList.equals(LocaleManager.requestedLocales)) {
            synchronized (LocaleManager.lock) {
                LocaleManager.requestedLocales = localeList;
                LocaleManager.applyLocales();
            }
        }

        // The filter update is sent on every call, even when the chosen locale was already
        // current.
        Intent updateFilters = new Intent(this, VpnServiceImpl.class);
        updateFilters.setAction("UPDATE_FILTERS");

        startService(updateFilters);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        int vpnState = VpnStarter.state;
        // The expanded state follows VpnServiceImpl.running as read when the screen is created;
        // nothing here updates it later.
        binding.setExpanded(VpnServiceImpl.running);

        SettingsModel settings = BlockerSettings.load();
        binding.setSettings(settings);

        // Each listener is given the checkbox of its own row, so a tap anywhere on the row reaches
        // that checkbox.
        binding.notifyRow.setOnClickListener(new CheckToggleListener(binding.notifyCheckBox));
        binding.soundRow.setOnClickListener(new CheckToggleListener(binding.soundCheckBox));
        binding.vibrateRow.setOnClickListener(new CheckToggleListener(binding.vibrateCheckBox));
        binding.darkModeRow.setOnClickListener(new CheckToggleListener(binding.darkModeCheckBox));

        // The current default locale decides which language name is shown and which single view is
        // disabled. "en" and any unlisted language fall to the English case; for example, "it"
        // shows settings_language_en.
        switch (Locale.getDefault().getLanguage()) {
            case "be":
                binding.nameText.setText(getString(R.string.settings_language_be));
                binding.emailText.setEnabled(false);
                break;
            case "de":
                binding.nameText.setText(getString(R.string.settings_language_de));
                binding.phoneText.setEnabled(false);
                break;
            case "uk":
                binding.nameText.setText(getString(R.string.settings_language_uk));
                binding.countText.setEnabled(false);
                break;
            case "fr":
                binding.nameText.setText(getString(R.string.settings_language_fr));
                binding.timeZoneText.setEnabled(false);
                break;
            case "kk":
                binding.nameText.setText(getString(R.string.settings_language_kk));
                binding.kazakhText.setEnabled(false);
                break;
            case "ru":
                binding.nameText.setText(getString(R.string.settings_language_ru));
                binding.termsText.setEnabled(false);
                break;
            case "uz":
                binding.nameText.setText(getString(R.string.settings_language_uz));
                binding.statusText.setEnabled(false);
                break;
            case "pl":
                binding.nameText.setText(getString(R.string.settings_language_pl));
                binding.helpText.setEnabled(false);
                break;
            case "es":
                binding.nameText.setText(getString(R.string.settings_language_es));
                binding.dateText.setEnabled(false);
                break;
            case "pt":
                binding.nameText.setText(getString(R.string.settings_language_pt));
                binding.privacyText.setEnabled(false);
                break;
            case "en":
            default:
                binding.nameText.setText(getString(R.string.settings_language_en));
                binding.languageText.setEnabled(false);
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A new model is filled from the checkboxes, so any SettingsModel field not set here is
        // saved with its default value. Saving happens on every pause, not only when something
        // changed.
        SettingsModel settings = new SettingsModel();
        settings.autoBootEnable = binding.notifyCheckBox.isChecked();
        settings.metroFixEnabled = binding.soundCheckBox.isChecked();
        settings.updateOnlyWifiEnable = binding.darkModeCheckBox.isChecked();
        settings.updateFilterEnable = binding.vibrateCheckBox.isChecked();

        Hawk.put("user_settings", settings);
    }

    /**
     * The footer's visibility decides the direction. A visible footer is collapsed and the chevron
     * turns back to 0 degrees; otherwise the footer is shown and the chevron rotates to 180
     * degrees.
     */
    public void showLanguageListClick(View chevron) {
        if (binding.footer.getVisibility() == View.VISIBLE) {
            binding.footer.setVisibility(View.GONE);
            binding.chevron.setRotation(0);
        } else {
            binding.footer.setVisibility(View.VISIBLE);
            binding.chevron.setRotation(180);
        }
    }
}
