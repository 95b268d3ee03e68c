/*
 * Value object holding the text layout settings that PrecomputedText uses: a TextPaint, a
 * direction heuristic, a break strategy and a hyphenation frequency. Equality and hashing compare
 * the paint by its measured attributes rather than by identity, so separately built paints with
 * matching settings count as equal. On Android Q and later the first constructor also builds a
 * platform Params from the same values; the second constructor copies them out of an existing
 * Params.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic direction;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(final TextPaint paint,
                            final TextDirectionHeuristic direction,
                            final int breakStrategy,
                            final int hyphenationFrequency) {
        // Only from API 29 (Q) on is the platform builder used; below that the values are simply
        // stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatHelper.buildParams(
                    CompatHelper.createParamsBuilder(paint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(direction));
        }
        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams other = (TextLayoutParams) o;
        // The cheap integer fields are compared before any paint getter is called.
        if (breakStrategy != other.breakStrategy || hyphenationFrequency != other.hyphenationFrequency)
            return false;
        Paint paint1 = paint;
        Paint paint2 = other.paint;
        // Two distinct TextPaint objects with the same size, scale, skew, spacing, feature
        // settings, flags and elegant text height compare equal here.
        if (paint1.getTextSize() != paint2.getTextSize() || paint1.getTextScaleX() != paint2.getTextScaleX() || paint1.getTextSkewX() != paint2.getTextSkewX() || paint1.getLetterSpacing() != paint2.getLetterSpacing() || !TextUtils.equals(paint1.getFontFeatureSettings(), paint2.getFontFeatureSettings()) || paint1.getFlags() != paint2.getFlags())
            return false;
        if (paint1.isElegantTextHeight() != paint2.isElegantTextHeight())
            return false;
        if (!paint1.getTextLocales().equals(paint2.getTextLocales()))
            return false;
        // Typefaces are compared null-safely: both null counts as equal.
        if (paint1.getTypeface() == null) {
            if (paint2.getTypeface() != null)
                return false;
        } else if (!paint1.getTypeface().equals(paint2.getTypeface()))
            return false;
        // The direction heuristics are compared by reference, not with equals.
        return direction == other.direction;
    }

    @Override
    public int hashCode() {
        // Font feature settings are left out of the hash but still compared in equals; every
        // hashed field is also compared there, so equal objects still hash alike.
        return ObjectsCompat.hash(new Object[]{paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                paint.getTextLocales(),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                direction,
                breakStrategy,
                hyphenationFrequency});
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=").append(paint.getTextSize());
        builder.append(", textScaleX=").append(paint.getTextScaleX());
        builder.append(", textSkewX=").append(paint.getTextSkewX());
        final int sdkVersion = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=").append(paint.getLetterSpacing());
        builder.append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        builder.append(", textLocale=").append(paint.getTextLocales());
        builder.append(", typeface=").append(paint.getTypeface());
        // Variation settings are printed from API 26 on, though neither equals nor hashCode
        // compares them.
        if (sdkVersion >= 26)
            builder.append(", variationSettings=").append(paint.getFontVariationSettings());
        builder.append(", textDir=").append(direction);
        builder.append(", breakStrategy=").append(breakStrategy);
        builder.append(", hyphenationFrequency=").append(hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values straight out of an existing Params without building a new one.
     */
    public TextLayoutParams(final PrecomputedText.Params params) {
        paint = params.getTextPaint();
        direction = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }
}
