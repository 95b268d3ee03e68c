/*
 * A Runnable whose run does nothing, for callers that require a follow-up task.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Follow-up of the tutorial's "go on" (kind 1): nothing more to do. */
public final class NoOpTask implements Runnable {
    public NoOpTask(int kind) {
    }

    @Override
    public void run() {
    }
}
