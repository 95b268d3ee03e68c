/*
 * Resumes a coroutine continuation when a Play services Task finishes, passing on the task's
 * result, its failure or its cancellation.
 */
package app.task;

import kotlin.ResultKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskCompleteListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompleteListener(CancellableContinuation resumable) {
        this.continuation = resumable;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation resumable = this.continuation;
        // The exception is checked first, so a task that failed resumes with that failure whatever
        // its cancel flag says.
        if (exception == null) {
            if (task.isCanceled()) {
                resumable.cancel(null);
                return;
            } else {
                // The raw result is handed over as the success value of the resumed continuation.
                resumable.resumeWith(task.getResult());
                return;
            }
        }
        resumable.resumeWith(ResultKt.createFailure(exception));
    }
}
