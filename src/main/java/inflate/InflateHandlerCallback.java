/*
 * Runs on the owner's handler thread for each request InflateQueue sends back, and returns the
 * request to the pool once the listener has it.
 */
package inflate;

import android.os.Handler;
import android.os.Message;

import view.AsyncInflaterHolder;

/** Delivers an inflated request on the UI thread, inflating it there if the background attempt failed. */
public final class InflateHandlerCallback implements Handler.Callback {
    public final AsyncInflaterHolder holder;

    public InflateHandlerCallback(AsyncInflaterHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        InflateRequest request = (InflateRequest) msg.obj;
        if (request.view == null) {
            // attachToRoot false: parent only supplies layout params; adding the view is left to
            // the listener.
            request.view = holder.inflater.inflate(request.resId, request.parent, false);
        }
        request.callback.onInflateFinished(request.view, request.resId, request.parent);
        holder.queue.release(request);
        return true;
    }
}
