/*
 * Small static wrappers over back-callback registration and an intent extra lookup.
 */
package compat.accessibility;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OnBackInvokedHelper {
  public static OnBackInvokedCallback toBackCallback(Object callback) {
    // Only a cast: the argument must already be an OnBackInvokedCallback, or ClassCastException is
    // thrown.
    return (OnBackInvokedCallback) callback;
  }

  public static Object getClientMessenger(Intent intent) {
    return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
  }

  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    // Priority 1000000 is above the default of 0, so this callback is invoked before
    // default-priority ones.
    dispatcher.registerOnBackInvokedCallback(1000000, callback);
  }
}
