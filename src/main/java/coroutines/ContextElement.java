/*
 * Base for a context element that is also its own one-element context. getKey returns the key
 * given at construction, fold applies the operation once to this element, and get, minusKey and
 * plus delegate to RuntimeHelpers with this element as receiver.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements Element {

    // region: Fields

    public final Key key;

    // endregion

    // region: Constructors

    public ContextElement(Key key) {

        this.key = key;
    }

    // endregion

    // region: Methods

    @Override
    public final Key getKey() {

        return key;
    }

    @Override
    public CoroutineContext minusKey(Key k) {

        return RuntimeHelpers.removeKey(this, k);
    }

    @Override
    public Element get(Key k) {

        return RuntimeHelpers.getElement(this, k);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {

        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {

        return RuntimeHelpers.plusContext(this, context);
    }

    // endregion
}
