/*
 * Exposes the compat builder's text-length limiting as a public static call, next to a constructor
 * that ties the builder to a notification channel.
 */
package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** androidx NotificationCompat.Builder under the app's name, its length limit made callable. */
public class NotificationBuilder extends NotificationCompat.Builder {
    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return NotificationCompat.Builder.limitCharSequenceLength(text);
    }
}
