/*
 * Direction predicate whose fallback answer is fixed at construction; the algorithm it wraps is
 * stored with kind 0.
 */
package app.text;

public final class ConstantPredicate extends AbstractPredicate {
    public final boolean isRtlDefault;

    public ConstantPredicate(TextDirectionAlgorithm textDirectionSource, boolean isRtlDefault) {
        super(textDirectionSource, 0);
        this.isRtlDefault = isRtlDefault;
    }

    @Override
    public boolean defaultValue() {
        return isRtlDefault;
    }

}
