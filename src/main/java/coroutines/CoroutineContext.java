package coroutines;

import functions.TwoArgFunction;

public interface CoroutineContext {

    // region: Methods

    CoroutineContext minusKey(Key key);

    /**
     * Returns null when no element has key, as the empty context does.
     */
    Element2 get(Key key);

    Object fold(Object initial, TwoArgFunction operation);

    CoroutineContext plus(CoroutineContext context);

    // endregion
}
