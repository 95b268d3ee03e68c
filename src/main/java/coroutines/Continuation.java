/*
 * resumeWith receives either a result or a RuntimeHelpers.createFailure wrapper.
 */
package coroutines;

public interface Continuation {

    // region: Methods

    CoroutineContext getContext();

    void resumeWith(Object result);

    // endregion
}
