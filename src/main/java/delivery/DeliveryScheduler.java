/*
 * Shared RxJava scheduler that posts work to a main-looper Handler, so observeOn with it runs
 * downstream on the UI thread.
 */
package delivery;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The main-thread scheduler results are delivered on: an RxJava 2 scheduler over a main Handler. */
public final class DeliveryScheduler {
    public static final Scheduler instance = Schedulers.from(new Handler(Looper.getMainLooper())::post);
}
