/*
 * Creates threads that all share one name and, once started, set the configured Android thread
 * priority on themselves before running the task.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String name;
    public int priority;

    @Override
    public final Thread newThread(Runnable r) {
        int threadPriority = priority;
        return new Thread(r, name) {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(threadPriority);
                super.run();
            }
        };
    }
}
