/*
 * Implementations inspect the first length characters of text and return one of the three codes.
 */
package app.text;

/**
 * androidx TextDirectionHeuristicsCompat's private TextDirectionAlgorithm: 0 is RTL, 1 LTR, 2
 * unknown.
 */
public interface TextDirectionAlgorithm {
    int evaluate(CharSequence text, int length);
}
