/*
 * Plain holder tying an inflater, the handler that receives results, its callback and the
 * inflation queue together; it has no behaviour of its own.
 */
package view;

import android.os.Handler;
import android.view.LayoutInflater;

import inflate.InflateHandlerCallback;
import inflate.InflateQueue;

/** One asynchronous inflater (AsyncLayoutInflater's state): inflates on InflateQueue's thread, answers on handler. */
public final class AsyncInflaterHolder {
    public LayoutInflater inflater;
    public Handler handler;
    public InflateHandlerCallback handlerCallback;
    public InflateQueue queue;
}
