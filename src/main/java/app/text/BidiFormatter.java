/*
 * Wraps text with Unicode directional controls so that it keeps its own direction inside
 * surrounding text of a fixed context direction. unicodeWrap asks a heuristic whether the text is
 * RTL, embeds it in RLE or LRE and PDF when that differs from the context, and adds LRM or RLM
 * marks around it so that neighbouring text does not join its run. getEntryDirection and
 * getExitDirection scan from the start and from the end using Java directionality codes, tracking
 * embedding and override depth; they return -1 for left-to-right, 1 for right-to-left and 0 when
 * no strong character decides.
 */
package app.text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {

    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    public static final String LRM_STRING;
    public static final String RLM_STRING;

    public final int mFlags;
    public final boolean mIsRtlContext;
    public final AbstractPredicate mDefaultTextDirectionHeuristicCompat;

    static {
        // U+200E is LRM and U+200F is RLM, the invisible marks placed before and after wrapped
        // text.
        char c = (char) 0x200E;
        LRM_STRING = Character.toString(c);
        char c2 = (char) 0x200F;
        RLM_STRING = Character.toString(c2);
        // Both default instances set flag bit 2, so each adds the leading marks as well as the
        // trailing ones.
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, TextDirectionConstants.FIRST_STRONG_LTR);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, TextDirectionConstants.FIRST_STRONG_LTR);
    }

    public BidiFormatter(boolean paramBoolean, int paramInt, ConstantPredicate paramTextDirectionHeuristicCompat) {
        this.mIsRtlContext = paramBoolean;
        this.mFlags = paramInt;
        this.mDefaultTextDirectionHeuristicCompat = paramTextDirectionHeuristicCompat;
    }

    public SpannableStringBuilder unicodeWrap(CharSequence input, AbstractPredicate heuristic) {
        if (input == null)
            return null;
        boolean b = heuristic.isRtlText(input, input.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The leading mark is written only with bit 2 set: an LTR context gets LRM when b2 is true
        // or the text starts RTL, and an RTL context gets RLM when b2 is false or the text starts
        // LTR; otherwise nothing is written.
        if ((this.mFlags & 0x2) != 0) {
            boolean b2;
            if (b) {
                b2 = TextDirectionConstants.RTL.isRtlText(input, input.length());
            } else {
                b2 = TextDirectionConstants.LTR.isRtlText(input, input.length());
            }
            spannableStringBuilder.append((!mIsRtlContext && (b2
                    || getEntryDirection(input) == 1)) ? LRM_STRING
                    : (mIsRtlContext && (!b2
                            || getEntryDirection(input) == -1)) ? RLM_STRING : "");
        }
        // Text whose direction matches the context is appended as is; otherwise it is framed by
        // RLE (U+202B) or LRE (U+202A) and closed with PDF (U+202C).
        if (b != mIsRtlContext) {
            spannableStringBuilder.append((char) (b ? 0x202B : 0x202A));
            spannableStringBuilder.append(input);
            spannableStringBuilder.append((char) 0x202C);
        } else {
            spannableStringBuilder.append(input);
        }
        boolean b3 = false;
        if (b) {
            b3 = TextDirectionConstants.RTL.isRtlText(input, input.length());
        } else {
            b3 = TextDirectionConstants.LTR.isRtlText(input, input.length());
        }
        // Unlike the leading mark, the trailing mark is not gated by bit 2 and uses the direction
        // the text ends with.
        spannableStringBuilder.append(
                (!this.mIsRtlContext && (b3 || getExitDirection(input) == 1)) ?
                        LRM_STRING :
                (this.mIsRtlContext && (!b3
                        || getExitDirection(input) == -1)) ? RLM_STRING : "");
        return spannableStringBuilder;
    }

    /**
     * For "abc" the first character is a strong L at depth 0, so the result is -1; for "123" only
     * weak digits are seen, so the scan ends and the result is 0.
     */
    public static int getEntryDirection(CharSequence paramCharSequence) {
        BidiCharIterator localBidiCharIterator = new BidiCharIterator(paramCharSequence);
        localBidiCharIterator.index = 0;
        int down = 0;
        int indicator = 0;
        int firstNonEmpty = 0;
        // Scan forward until the first strong character or the first non-empty embedding level
        while (localBidiCharIterator.index < localBidiCharIterator.length && firstNonEmpty == 0) {
            byte directionality;
            CharSequence text = localBidiCharIterator.text;
            localBidiCharIterator.lastChar = text.charAt(localBidiCharIterator.index);
            if (Character.isHighSurrogate(localBidiCharIterator.lastChar)) {
                int codePoint = Character.codePointAt(text, localBidiCharIterator.index);
                localBidiCharIterator.index += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                localBidiCharIterator.index++;
                char lastChar = localBidiCharIterator.lastChar;
                // Characters below U+0700 use BidiCharIterator's cached table instead of
                // Character.getDirectionality.
                if (lastChar < '\u0700') {
                    directionality = BidiCharIterator.DIR_TYPE_CACHE[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // The codes are Character directionality values: 0 is L, 1 and 2 are R and AL, 9 is BN
            // and is skipped, 14 and 15 are LRE and LRO, 16 and 17 are RLE and RLO, and 18 is PDF.
            // A strong character at depth 0 decides at once, while one inside an embedding only
            // records its depth.
            switch (directionality) {
                case 0:
                    if (down == 0)
                        return -1;
                    firstNonEmpty = down;
                    break;
                case 1:
                case 2:
                    if (down == 0)
                        return 1;
                    firstNonEmpty = down;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    down++;
                    indicator = -1;
                    break;
                case 16:
                case 17:
                    down++;
                    indicator = 1;
                    break;
                case 18:
                    down--;
                    indicator = 0;
                    break;
                default:
                    firstNonEmpty = down;
                    break;
            }
        }
        if (firstNonEmpty == 0) {
            return 0;
        }
        // When the last event before the recorded character was a push, that push's direction is
        // the answer; for RLE followed by a Hebrew letter this returns 1.
        if (indicator != 0) {
            return indicator;
        }
        // Otherwise the scan steps back to find the push that opened the recorded depth.
        while (localBidiCharIterator.index > 0) {
            switch (localBidiCharIterator.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmpty == down)
                        return -1;
                    down--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmpty == down)
                        return 1;
                    down--;
                    break;
                case 18:
                    down++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Scanning backward, PDF raises the depth and a push lowers it. For "abc" then RLE, a Hebrew
     * letter and PDF, the PDF sets i to 1, the letter records j as 1, and the RLE at i equal to j
     * returns 1.
     */
    public static int getExitDirection(CharSequence paramCharSequence) {
        BidiCharIterator localBidiCharIterator = new BidiCharIterator(paramCharSequence);
        localBidiCharIterator.index = localBidiCharIterator.length;
        // i: current embedding level, j: last non-empty embedding level
        int i = 0;
        int j = 0;
        while (localBidiCharIterator.index > 0) {
            switch (localBidiCharIterator.previousDirectionality()) {
                case 0:
                    if (i == 0)
                        return -1;
                    if (j == 0)
                        j = i;
                    break;
                case 1:
                case 2:
                    if (i == 0)
                        return 1;
                    if (j == 0)
                        j = i;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (j == i)
                        return -1;
                    i--;
                    break;
                case 16:
                case 17:
                    if (j == i)
                        return 1;
                    i--;
                    break;
                case 18:
                    i++;
                    break;
                default:
                    if (j == 0)
                        j = i;
                    break;
            }
        }
        return 0;
    }

}
