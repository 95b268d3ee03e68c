/*
 * One-shot cancellation flag with one listener. cancel runs the listener outside the lock while
 * inProgress is true, and setOnCancelListener waits on the monitor until that run ends, so the
 * listener is never replaced during its callback. A listener set after cancellation is called at
 * once, outside the lock.
 */
package compat;

public final class CancellationSignal {
    public boolean cancel;
    public OnCancelListener listener;
    public boolean inProgress;

    public void cancel() {
        OnCancelListener listener;
        synchronized(this) {
            // Later calls return here without calling any listener.
            if (cancel) {
                return;
            }

            cancel = true;
            inProgress = true;
            listener = this.listener;
        }

        if (listener != null) {
            try {
                listener.onCancel();
            } finally {
                synchronized(this) {
                    inProgress = false;
                    notifyAll();
                }
            }
        } else {
            synchronized(this) {
                inProgress = false;
                notifyAll();
            }
        }

    }


    public void setOnCancelListener(OnCancelListener listener) {
        synchronized(this) {
            // Waits out a callback in flight; an interrupt is swallowed and the wait goes on.
            while(inProgress) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                    // empty catch block
                }
            }

            if (this.listener == listener) {
                return;
            }

            this.listener = listener;
            if (!cancel || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }
}
