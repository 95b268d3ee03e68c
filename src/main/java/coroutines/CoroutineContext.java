/*
 * Keyed set of elements: look up or remove by key, fold over elements, and combine two contexts.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    // region: Methods

    CoroutineContext minusKey(Key key);

    Element get(Key key);

    Object fold(Object initial, Function2 operation);

    CoroutineContext plus(CoroutineContext context);

    // endregion
}
