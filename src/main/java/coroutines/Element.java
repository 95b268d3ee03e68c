/*
 * An element is itself a context; RuntimeHelpers matches and removes elements by comparing this
 * key.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * kotlin's CoroutineContext.Element over the local CoroutineContext copy.
 */
public interface Element extends CoroutineContext {

    Key getKey();
}
