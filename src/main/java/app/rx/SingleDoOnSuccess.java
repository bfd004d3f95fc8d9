/*
 * An RxJava Single that relays another Single, but first passes each success value to a consumer.
 * Each subscription wraps the subscriber in an inner observer and subscribes to the source. Errors
 * and the subscription pass straight through. The value is forwarded only after the consumer
 * returns normally.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;

public final class SingleDoOnSuccess<T> extends Single<T> {
    final SingleSource<T> source;
    final Consumer<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override // io.reactivex.Single
    protected void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnSuccessObserver(observer));
    }

    final class DoOnSuccessObserver implements SingleObserver<T> {
        private final SingleObserver<? super T> downstream;

        DoOnSuccessObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override // io.reactivex.SingleObserver
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override // io.reactivex.SingleObserver
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override // io.reactivex.SingleObserver
        public void onSuccess(T t) {
            try {
                SingleDoOnSuccess.this.onSuccessConsumer.accept(t);
            } catch (Throwable error) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(error);
                this.downstream.onError(error);
                return;
            }
            this.downstream.onSuccess(t);
        }
    }
}
