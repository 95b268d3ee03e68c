package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String name;
    public int priority;

    @Override
    public final Thread newThread(Runnable r) {
        // Each thread takes the name and priority set at the time of this call.
        return new Thread(r, name) { final int p = priority; public void run() { android.os.Process.setThreadPriority(p); super.run(); } };
    }
}
