package coroutines;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * kotlin's CoroutineContext.Element over the local CoroutineContext copy.
 */
public interface Element2 extends CoroutineContext {

    Key getKey();
}
