package notification;

/**
 * A notification action's remote input. Its library type, androidx.core.app.RemoteInput, is final
 * and cannot take this name; the app's actions have none.
 */
public final class ActionRemoteInput {
}
