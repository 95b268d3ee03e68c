package compat.accessibility;

import android.view.View;

/**
 * Callback that runs a custom accessibility action on host with its arguments.
 */
public interface ActionPerformer {
  boolean perform(View host, ActionArguments command);
}
