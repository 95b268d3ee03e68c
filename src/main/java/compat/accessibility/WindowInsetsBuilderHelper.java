/*
 * Static wrappers that create a WindowInsets.Builder and set one kind of inset on it per call; the
 * caller builds the result.
 */
package compat.accessibility;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilderHelper {
  /**
   * Each setter changes the builder in place and returns nothing.
   */
  public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setMandatorySystemGestureInsets(insets);
  }

  public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setTappableElementInsets(insets);
  }

  public static WindowInsets.Builder obtain() {
    return new WindowInsets.Builder();
  }

  /**
   * Starts from the given insets' values, so kinds not set afterwards keep them.
   */
  public static WindowInsets.Builder obtain(WindowInsets windowInsets) {
    return new WindowInsets.Builder(windowInsets);
  }

  public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }

  public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemGestureInsets(insets);
  }

  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }
}
