package common;

/**
 * The bindings' drawable lookup under the second name they import.
 */
public class DrawableHelper extends util.DrawableHelper {
}
