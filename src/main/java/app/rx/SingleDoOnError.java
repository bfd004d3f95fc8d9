package app.rx;

import gi.t_2;
import gi.u_2;
import gi.v_2;

import io.reactivex.exceptions.CompositeException;

import mi.d_2;

/**
 * Runs a consumer on error before forwarding it. Subscription and success pass through unchanged.
 */
public final class SingleDoOnError<T> extends t_2<T> {
    final v_2<T> source;
    final d_2<? super Throwable> onErrorConsumer;

    public SingleDoOnError(v_2<T> source, d_2<? super Throwable> onErrorConsumer) {
        this.source = source;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override // gi.t_2
    protected void k(u_2<? super T> observer) {
        this.source.c(new DoOnErrorObserver(observer));
    }

    final class DoOnErrorObserver implements u_2<T> {
        private final u_2<? super T> downstream;

        DoOnErrorObserver(u_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override // gi.u_2
        public void c(ji.b_2 disposable) {
            this.downstream.c(disposable);
        }

        @Override // gi.u_2
        public void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override // gi.u_2
        public void b(Throwable error) {
            try {
                SingleDoOnError.this.onErrorConsumer.accept(error);
            } catch (Throwable consumerError) {
                ki.a_2.b(consumerError);
                // Both errors reach downstream together, so neither the original nor the
                // consumer's error is lost.
                error = new CompositeException(error, consumerError);
            }
            // Downstream receives exactly one error, after the consumer has run.
            this.downstream.b(error);
        }
    }
}
