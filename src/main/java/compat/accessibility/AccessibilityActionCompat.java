/*
 * Wraps platform accessibility actions together with an optional performer and the class of
 * argument each takes, and prebuilds one wrapper per standard action. The static block makes the
 * older actions from integer ids and the newer ones from platform AccessibilityAction objects. On
 * SDK levels too old for an action it passes null, so the constructor builds an equivalent object
 * from the action's resource id instead. Equality and hashing go by the wrapped platform object
 * only, so performer, value type and the stored id take no part.
 */
package compat.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveWindowArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.ScrollToPositionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetProgressArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetSelectionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetTextArguments;

public final class AccessibilityActionCompat {
  public static final AccessibilityActionCompat ACTION_FOCUS;
  public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;
  public static final AccessibilityActionCompat ACTION_CLICK;
  public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
  public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
  public static final AccessibilityActionCompat ACTION_EXPAND;
  public static final AccessibilityActionCompat ACTION_COLLAPSE;
  public static final AccessibilityActionCompat ACTION_DISMISS;
  public static final AccessibilityActionCompat ACTION_SCROLL_UP;
  public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
  public static final AccessibilityActionCompat ACTION_SET_PROGRESS;

  /**
   * Non-null once constructed: either the given platform action or one built from id and label. It
   * is held as Object and cast to AccessibilityNodeInfo.AccessibilityAction where used.
   */
  public final Object action;
  public final int id;
  /**
   * The arguments class the action expects, such as SetTextArguments for setting text; null when
   * the action takes none.
   */
  public final Class valueType;
  /**
   * Null for every action prebuilt in the static block.
   */
  public final ActionPerformer performer;

  static {
    // The first actions come from integer ids that are single bits, from 1 up to 2097152, each
    // with a null label.
    ACTION_FOCUS = new AccessibilityActionCompat(1, (String) null);
    ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2, (String) null);
    new AccessibilityActionCompat(4, (String) null);
    new AccessibilityActionCompat(8, (String) null);
    ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
    new AccessibilityActionCompat(32, (String) null);
    new AccessibilityActionCompat(64, (String) null);
    new AccessibilityActionCompat(128, (String) null);
    // Movement, selection and text actions record the argument class they read, such as
    // MoveAtGranularityArguments.
    new AccessibilityActionCompat(256, MoveAtGranularityArguments.class);
    new AccessibilityActionCompat(512, MoveAtGranularityArguments.class);
    new AccessibilityActionCompat(1024, MoveHtmlArguments.class);
    new AccessibilityActionCompat(2048, MoveHtmlArguments.class);
    ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
    ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
    new AccessibilityActionCompat(16384, (String) null);
    new AccessibilityActionCompat(32768, (String) null);
    new AccessibilityActionCompat(65536, (String) null);
    new AccessibilityActionCompat(131072, SetSelectionArguments.class);
    ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
    ACTION_COLLAPSE = new AccessibilityActionCompat(524288, (String) null);
    ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
    new AccessibilityActionCompat(2097152, SetTextArguments.class);
    // Read once to choose which platform constants may be referenced on this device.
    int sdkInt = Build.VERSION.SDK_INT;
    // From here on the platform constant is passed in directly, with its android.R.id resource id
    // as the stored id.
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);
    ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
    ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
    // Below SDK 29 the conditional yields null, so on SDK 28 this builds new
    // AccessibilityAction(android.R.id.accessibilityActionPageUp, null) instead of reading
    // ACTION_PAGE_UP.
    new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
    ACTION_SET_PROGRESS = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
    // Move window needs SDK 26, the tooltip actions 28, press-and-hold and IME enter 30, the drag
    // actions 32 and text suggestions 33; each falls back the same way when the level is lower.
    new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
    new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
    new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
  }

  /**
   * Builds an action with no label whose argument type is cls.
   */
  public AccessibilityActionCompat(int id, Class cls) {
    this(null, id, null, null, cls);
  }

  /**
   * Reads the id from the wrapped platform object rather than the id field, so it also covers
   * actions passed in as platform objects.
   */
  public final int getId() {
    return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (!(other instanceof AccessibilityActionCompat)) {
      return false;
    }
    AccessibilityActionCompat that = (AccessibilityActionCompat) other;
    Object thisAction = this.action;
    Object thatAction = that.action;
    if (thisAction == null) {
      return thatAction == null;
    }
    return thisAction.equals(thatAction);
  }

  @Override
  public final int hashCode() {
    // Hashes only the wrapped action, with 0 for null, to agree with equals.
    return this.action != null ? this.action.hashCode() : 0;
  }

  public AccessibilityActionCompat(int id, String label) {
    this(null, id, label, null, null);
  }

  /**
   * A null platformAction makes the constructor create one from id and label, so the stored id and
   * the action's id agree. A given platformAction is kept as it is, and label is ignored.
   */
  public AccessibilityActionCompat(Object platformAction, int id, String label, ActionPerformer performer, Class valueType) {
    this.id = id;
    this.performer = performer;
    if (platformAction == null) {
      this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
    } else {
      this.action = platformAction;
    }
    this.valueType = valueType;
  }
}
