package schedulers;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

/** RxJava 2's io() scheduler, where the network check runs. */
public final class SchedulerRegistry {
    public static final TaskScheduler background = new TaskScheduler(Schedulers.io());
}
