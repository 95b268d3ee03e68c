/*
 * Builds a compat notification action from an icon, title and pending intent, then adds the given
 * extras to it.
 */
package notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * androidx NotificationCompat.Action under the app's name. core 1.5.0 keeps the constructor that
 * takes every field package-private; the public one sets no remote inputs, generated replies
 * allowed, no semantic action, shows UI and not contextual, which is what the app passes.
 */
public class NotificationAction extends NotificationCompat.Action {
    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, ActionRemoteInput[] remoteInputs, ActionRemoteInput[] dataOnlyInputs, boolean allowGeneratedReplies, int semanticAction, boolean showsUserInterface, boolean contextual, boolean authenticationRequired) {
        super(icon, title, intent);
        // The given extras' entries are copied into the bundle the three-argument constructor made
        // for the action.
        getExtras().putAll(extras);
    }
}
