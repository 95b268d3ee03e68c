/*
 * Callback that carries out an accessibility action on a host view and returns a boolean.
 */
package compat.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public interface ActionPerformer {
  boolean perform(View host, CommandArguments command);
}
