/*
 * Immutable pair of a response body and a message, each stored twice so readers of either name
 * pair see the same values.
 */
package vpn.pool;

/**
 * A code check's answer: the response body (null when there was none) and the message to show.
 * data and error hold the same two values under the names PromocodeObserver reads.
 */
public final class PromoResult {
    public final Object request, data;
    public final String message, error;

    public PromoResult(Object request, String message) {
        this.request = data = request;
        this.message = error = message;
    }
}
