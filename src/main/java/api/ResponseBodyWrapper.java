/*
 * Delegates every ResponseBody method to the wrapped body, so reading this object consumes the
 * wrapped body's stream.
 */
package api;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** Hands on the wrapped body's type, length and stream. */
public final class ResponseBodyWrapper extends ResponseBody {
    public final ResponseBody body;

    public ResponseBodyWrapper(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // The wrapped body's length is returned as is, including -1 when it is unknown.
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
