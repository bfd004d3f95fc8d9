/*
 * An RxJava Single that relays another Single unchanged, but first hands any error to a consumer.
 * subscribeActual wraps each subscriber in an inner observer, so every subscription subscribes to
 * the source again. Subscription and success signals pass straight through. On error the consumer
 * runs before the error is forwarded. If the consumer itself throws a non-fatal error, both errors
 * reach the subscriber together as a CompositeException.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T> {
    final SingleSource<T> source;
    final Consumer<? super Throwable> onErrorConsumer;

    public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override // io.reactivex.Single
    protected void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnErrorObserver(observer));
    }

    final class DoOnErrorObserver implements SingleObserver<T> {
        private final SingleObserver<? super T> downstream;

        DoOnErrorObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override // io.reactivex.SingleObserver
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override // io.reactivex.SingleObserver
        public void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override // io.reactivex.SingleObserver
        public void onError(Throwable error) {
            try {
                SingleDoOnError.this.onErrorConsumer.accept(error);
            } catch (Throwable consumerError) {
                // Fatal errors such as VirtualMachineError are rethrown at once instead of being
                // combined.
                io.reactivex.exceptions.Exceptions.throwIfFatal(consumerError);
                error = new CompositeException(error, consumerError);
            }
            this.downstream.onError(error);
        }
    }
}
