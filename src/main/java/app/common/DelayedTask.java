/*
 * Forwards to the main-screen timer task's animateStep and passes along the timer the step belongs
 * to; kind is not stored, so both kinds behave the same.
 */
package app.common;

import app.ui.MainScreenTimerTask;

import java.util.Timer;

/** Runs one step of a main-screen switch animation on the UI thread (kinds 5 connect, 6 disconnect). */
public final class DelayedTask implements Runnable {
    public final MainScreenTimerTask task;
    public final Timer timer;

    public DelayedTask(int kind, MainScreenTimerTask task, Timer timer) {
        this.task = task;
        this.timer = timer;
    }

    @Override
    public void run() {
        task.animateStep(timer);
    }
}
