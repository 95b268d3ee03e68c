package reactive;

import disposal.CancelHandle;

import io.reactivex.Scheduler;

/** An RxJava 2 Scheduler; scheduleNow is its scheduleDirect. */
public final class TaskScheduler {
    public final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public CancelHandle scheduleNow(Runnable task) {
        return new CancelHandle(scheduler.scheduleDirect(task));
    }
}
