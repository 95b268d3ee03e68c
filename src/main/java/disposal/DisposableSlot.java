package disposal;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/** A slot holding one Disposable, as RxJava 2's SequentialDisposable. */
public final class DisposableSlot extends AtomicReference<Disposable> {
}
