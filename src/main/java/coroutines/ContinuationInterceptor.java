package coroutines;

/**
 * Context element for interceptors. It adds only the constant ZERO to Element2.
 */
public interface ContinuationInterceptor extends Element2 {

    // region: Constants

    int ZERO = 0;

    // endregion
}
