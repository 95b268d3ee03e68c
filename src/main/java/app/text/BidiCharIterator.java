/*
 * Walks a text backwards one code point at a time and reports each one's Unicode directionality.
 * The caller sets index before the first call, and every call moves it back.
 */
package app.text;

/**
 * androidx BidiFormatter's private DirectionalityEstimator, without the HTML skipping.
 */
public final class BidiCharIterator {
    /**
     * Filled once when the class loads, so chars below 0x700 are looked up in this table instead
     * of through Character.
     */
    public static final byte[] DIR_TYPE_CACHE = new byte[0x700];

    static {
        for (int i = 0; i < 0x700; i++) {
            DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char lastChar;

    public BidiCharIterator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Steps back over one code point and returns its directionality.
     */
    public byte previousDirectionality() {
        // index must be above zero; at zero charAt(-1) throws.
        lastChar = text.charAt(index - 1);
        // When a low surrogate follows a high one, codePointBefore returns the pair and index
        // moves back two; an unpaired low surrogate comes back alone and index moves back one.
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        return lastChar < 0x700 ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
}
