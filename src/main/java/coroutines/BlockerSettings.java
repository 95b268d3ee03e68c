/*
 * Static helpers over Hawk storage and the notification service: settings and licence are read
 * from Hawk on each call, filters are written under their own key, and notifications share one
 * channel and one fixed ID.
 */
package coroutines;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.app.NotificationCompat;

import com.ixrolix.awax.AwaxApp;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.FilterModel;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.ixrolix.awax.model.SettingsModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's settings, licence and notification holder.
 */
public final class BlockerSettings {

    /**
     * Every showNotification call posts under this ID, so a new notification replaces the shown
     * one instead of adding another.
     */
    public static final int NOTIFICATION_ID = 98982;

    public static final String CHANNEL_ID = "awax_vpn";

    /**
     * Set lazily by the first caller that needs it.
     */
    public static NotificationManager notificationManager;

    private BlockerSettings() {
    }

    /**
     * The settings screen stores the model under "user_settings"; a fresh model gives the
     * defaults until then.
     */
    public static SettingsModel getSettings() {
        // The default model is constructed on every call, even when a stored one exists.
        return Hawk.get("user_settings", new SettingsModel());
    }

    public static SettingsModel getInstance() {
        return getSettings();
    }

    public static SettingsModel load() {
        return getSettings();
    }

    /**
     * The language of the app's locales as the settings screen set them, else the device's.
     */
    public static String getLanguage() {
        // Starts empty so that below API 33, or before appContext is set, the device default
        // decides.
        LocaleList locales = LocaleList.getEmptyLocaleList();
        if (Build.VERSION.SDK_INT >= 33 && AwaxApp.appContext != null) {
            android.app.LocaleManager localeManager = AwaxApp.appContext.getSystemService(android.app.LocaleManager.class);
            if (localeManager != null) {
                locales = localeManager.getApplicationLocales();
            }
        }
        // Only the first app locale counts: with app locales fr then de the result is fr.
        return locales.isEmpty() ? Locale.getDefault().getLanguage() : locales.get(0).getLanguage();
    }

    public static void saveFilters(List<FilterModel> filters) {
        // Replaces the whole stored list; nothing is merged with what was there.
        Hawk.put("user_filter", filters);
    }

    /**
     * The licence stored by the last valid code check, or null before the first one.
     */
    public static KeyLicenseModel getKeyLicense() {
        return Hawk.get("user_license_end", null);
    }

    public static KeyLicenseModel getLicense() {
        return getKeyLicense();
    }

    public static Notification createNotification(Context context, String title, String text, ArrayList<? extends NotificationCompat.Action> actions) {
        // Channels exist from API 26; creating one again with the same ID adds no second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // IMPORTANCE_LOW posts it without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.phase_one_on)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true);
        // An empty list gives no action buttons; a null one throws NullPointerException.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        return builder.build();
    }

    public static void showNotification(Context context, Notification notification) {
        // Fetched on the first call from whichever context it gets, then reused by all later
        // calls.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
