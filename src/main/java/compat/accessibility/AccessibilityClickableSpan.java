/*
 * A clickable text span that, when clicked, asks its host accessibility node to perform the stored
 * action with a bundle naming the clicked span.
 */
package compat.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
  public final int actionId;
  public final int spanId;
  public final AccessibilityNodeInfoCompat host;

  public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
    this.spanId = spanId;
    this.host = host;
    this.actionId = actionId;
  }

  @Override
  public final void onClick(View widget) {
    Bundle args = new Bundle();
    // The span id travels under ACCESSIBILITY_CLICKABLE_SPAN_ID, so the action's handler can tell
    // spans apart.
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
    this.host.unwrap().performAction(this.actionId, args);
  }
}
