/*
 * Key type with one shared INSTANCE and no state of its own.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Key;

public final class InterceptorKey implements Key {

    // region: Fields

    public static final InterceptorKey INSTANCE = new InterceptorKey();

    // endregion
}
