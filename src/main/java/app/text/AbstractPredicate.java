/*
 * Base type for predicates whose single Object field means different things depending on kind.
 * isRtlText runs the held TextDirectionAlgorithm and falls back to the subclass's defaultValue()
 * when there is none or the result is neither 0 nor 1. b, c and toString instead treat the field
 * as a list.
 */
package app.text;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * defaultValue holds a List when kind is 3 (used by b, c and toString), an AtomicInteger when
 * built without arguments (kind 4), or a TextDirectionAlgorithm or null for isRtlText.
 */
public abstract class AbstractPredicate {
    public final Object defaultValue;
    public final int kind;

    public abstract boolean defaultValue();

    public List b() {
        return (List) defaultValue;
    }

    /**
     * True for an empty list or for one element that is a static Keyframe; any element that is not
     * a Keyframe fails the cast.
     */
    public boolean c() {
        return ((List) defaultValue).isEmpty() ||
                (((List) defaultValue).size() == 1
                        && ((com.airbnb.lottie.value.Keyframe) ((List) defaultValue).get(0)).isStatic());
    }

    public AbstractPredicate(Object defaultValue, int kind) {
        this.kind = kind;
        this.defaultValue = defaultValue;
    }

    public AbstractPredicate() {
        this.kind = 4;
        this.defaultValue = new AtomicInteger();
    }

    public final boolean isRtlText(CharSequence text, int length) {
        // Rejects null text and any length outside 0..text.length(); for "abc" a length of 4
        // throws. A List or AtomicInteger in the field fails the cast below.
        if (text == null || length < 0 || text.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionAlgorithm algorithm = (TextDirectionAlgorithm) defaultValue;
        if (algorithm == null) {
            return defaultValue();
        }
        int result = algorithm.evaluate(text, length);
        // 0 means right-to-left and 1 left-to-right; any other result leaves the answer to
        // defaultValue().
        switch (result) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return defaultValue();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();
            // An empty list prints as an empty string, not "values=[]".
            case 3:
                StringBuilder sb = new StringBuilder();
                if (!((List) defaultValue).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List) defaultValue).toArray()));
                }
                return sb.toString();
        }
    }

}
