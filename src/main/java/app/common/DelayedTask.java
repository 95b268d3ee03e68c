package app.common;

import app.ui.MainScreenTimerTask;

import java.util.Timer;
import java.util.TimerTask;

/** Runs one step of a main-screen switch animation on the UI thread (kinds 5 connect, 6 disconnect). */
public final class DelayedTask implements Runnable {
    public final TimerTask task;
    public final Timer timer;

    public DelayedTask(int kind, TimerTask task, Timer timer) {
        this.task = task;
        this.timer = timer;
    }

    @Override
    public void run() {
        ((MainScreenTimerTask) task).animateStep(timer);
    }
}
