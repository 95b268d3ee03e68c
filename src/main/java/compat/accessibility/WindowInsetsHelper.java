/*
 * Static wrappers for window inset animation and controller calls on the platform.
 */
package compat.accessibility;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

public abstract class WindowInsetsHelper {
  public static void showIme(WindowInsetsController controller) {
    controller.show(8);
  }

  /**
   * Empty body; calling it has no effect.
   */
  public static void noOp() {}

  public static WindowInsetsAnimation.Bounds createBounds(Insets lowerStart, Insets upperEnd) {
    return new WindowInsetsAnimation.Bounds(lowerStart, upperEnd);
  }

  /**
   * i is the inset type mask these insets are set for.
   */
  public static void setInsetsAt(WindowInsets.Builder builder, int i, Insets insets) {
    builder.setInsets(i, insets);
  }

  /**
   * i is the type mask being animated and durationMs the animation length in milliseconds.
   */
  public static WindowInsetsAnimation createAnimation(int i, DecelerateInterpolator interpolator, long durationMs) {
    return new WindowInsetsAnimation(i, interpolator, durationMs);
  }
}
