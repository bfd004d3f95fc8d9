package app.rx;

import gi.t_2;
import gi.u_2;
import gi.v_2;

import mi.d_2;

/**
 * Runs a consumer on each success before forwarding it. Errors and subscription pass through
 * unchanged.
 */
public final class SingleDoOnSuccess<T> extends t_2<T> {
    final v_2<T> source;
    final d_2<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(v_2<T> source, d_2<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override // gi.t_2
    protected void k(u_2<? super T> observer) {
        this.source.c(new DoOnSuccessObserver(observer));
    }

    final class DoOnSuccessObserver implements u_2<T> {
        private final u_2<? super T> downstream;

        DoOnSuccessObserver(u_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override // gi.u_2
        public void c(ji.b_2 disposable) {
            this.downstream.c(disposable);
        }

        @Override // gi.u_2
        public void b(Throwable error) {
            this.downstream.b(error);
        }

        @Override // gi.u_2
        public void onSuccess(T t) {
            try {
                SingleDoOnSuccess.this.onSuccessConsumer.accept(t);
            } catch (Throwable error) {
                ki.a_2.b(error);
                // A throwing consumer turns the success into an error downstream.
                this.downstream.b(error);
                // Returning here stops the value from also being delivered after the error.
                return;
            }
            this.downstream.onSuccess(t);
        }
    }
}
