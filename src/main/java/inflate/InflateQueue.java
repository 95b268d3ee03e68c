/*
 * One daemon thread started when the class loads takes requests from a queue of at most ten,
 * inflates each with its owner's inflater and posts it to the owner's handler, successful or not;
 * release empties a request and returns it to a ten-slot pool.
 */
package inflate;

import android.os.Message;

import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

/** The background thread that inflates queued requests and hands each back to its owner's handler. */
public final class InflateQueue extends Thread {
    public static final InflateQueue instance = new InflateQueue();
    public final ArrayBlockingQueue<InflateRequest> requests = new ArrayBlockingQueue<>(10);
    public final Pools.SynchronizedPool<InflateRequest> requestPool = new Pools.SynchronizedPool<>(10);

    static {
        instance.setDaemon(true);
        instance.start();
    }

    @Override
    public void run() {
        while (true) {
            InflateRequest request;
            try {
                // An interrupt is swallowed and the wait starts again, so the loop never ends.
                request = requests.take();
            } catch (InterruptedException e) {
                continue;
            }
            try {
                request.view = request.owner.inflater.inflate(request.resId, request.parent, false);
            } catch (RuntimeException e) {
                // Left null: the UI thread inflates it instead.
            }
            Message.obtain(request.owner.handler, 0, request).sendToTarget();
        }
    }

    public void release(InflateRequest request) {
        // Cleared first so the pooled request holds no views or listener; a full pool drops it.
        request.owner = null;
        request.parent = null;
        request.callback = null;
        request.view = null;
        requestPool.release(request);
    }
}
