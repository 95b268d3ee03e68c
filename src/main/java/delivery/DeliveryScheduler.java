package delivery;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

/** The main-thread scheduler results are delivered on: an RxJava 2 scheduler over a main Handler. */
public final class DeliveryScheduler {
    public static final TaskScheduler instance = new TaskScheduler(Schedulers.from(new Handler(Looper.getMainLooper())::post));
}
