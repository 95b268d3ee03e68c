package coroutines;

/**
 * Context element for interceptors. It adds only the constant ZERO to Element.
 */
public interface ContinuationInterceptor extends Element {

    // region: Constants

    int ZERO = 0;

    // endregion
}
