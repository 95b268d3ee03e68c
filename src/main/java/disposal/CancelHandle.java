package disposal;

import io.reactivex.disposables.Disposable;

/** The Disposable a scheduled task hands back. */
public final class CancelHandle implements Disposable {
    final Disposable task;

    public CancelHandle(Disposable task) {
        this.task = task;
    }

    @Override
    public void dispose() {
        task.dispose();
    }

    @Override
    public boolean isDisposed() {
        return task.isDisposed();
    }
}
