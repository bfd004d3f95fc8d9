/*
 * A Single that emits one fixed value as soon as it is subscribed. The observer first gets an
 * already disposed Disposable, since there is nothing to cancel, and then the value.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleJust<T> extends Single<T> {
    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override // io.reactivex.Single
    protected void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(io.reactivex.disposables.Disposables.disposed());
        observer.onSuccess(this.value);
    }
}
