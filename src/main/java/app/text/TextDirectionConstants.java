/*
 * Offers three shared ConstantPredicate heuristics. Only FIRST_STRONG_LTR carries an algorithm: it
 * asks androidx's heuristic over the whole length and maps true to 0 and false to 1, so it never
 * returns 2.
 */
package app.text;

import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * androidx TextDirectionHeuristicsCompat's LTR, RTL and FIRST_STRONG_LTR over the local heuristics.
 */
public final class TextDirectionConstants {
    /**
     * LTR and RTL pass no algorithm and differ only in the boolean.
     */
    public static final ConstantPredicate LTR = new ConstantPredicate(null, false);
    public static final ConstantPredicate RTL = new ConstantPredicate(null, true);
    // The first strong character (or embedding/override mark) decides; with none the text is LTR.
    public static final ConstantPredicate FIRST_STRONG_LTR = new ConstantPredicate(
            (text, length) -> TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(text, 0, length) ? 0 : 1, false);
}
