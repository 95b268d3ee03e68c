/*
 * Context with no elements, shared as INSTANCE. get finds nothing, minusKey returns itself, fold
 * returns initial without calling the operation, and plus returns the other context unchanged, so
 * it is the identity for combining. Null keys and contexts go to RuntimeHelpers.checkParam first.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    // region: Fields

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    // endregion

    // region: Methods

    @Override
    public int hashCode() {

        return 0;
    }

    @Override
    public CoroutineContext minusKey(Key key) {

        RuntimeHelpers.checkParam(key, "key");
        return this;
    }

    @Override
    public Element get(Key key) {

        RuntimeHelpers.checkParam(key, "key");
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {

        return initial;
    }

    @Override
    public String toString() {

        return "EmptyCoroutineContext";
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {

        RuntimeHelpers.checkParam(context, "context");
        return context;
    }

    // endregion
}
