package app.text;

/**
 * androidx TextDirectionHeuristicsCompat's LTR, RTL and FIRST_STRONG_LTR over the local heuristics.
 */
public final class TextDirectionConstants {
    public static final ConstantPredicate LTR = new ConstantPredicate(null, false);
    public static final ConstantPredicate RTL = new ConstantPredicate(null, true);
    // The first strong character (or embedding/override mark) decides.
    public static final ConstantPredicate FIRST_STRONG_LTR = new ConstantPredicate((text, length) -> {
        for (int i = 0; i < length; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case 0: case 14: case 15:
                    return 1;
                case 1: case 2: case 16: case 17:
                    return 0;
            }
        }
        return 2;
    }, false);
}
