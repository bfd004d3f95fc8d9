package app.rx;

import gi.t_2;
import gi.u_2;

public final class SingleJust<T> extends t_2<T> {
    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override // gi.t_2
    protected void k(u_2<? super T> observer) {
        // The subscription callback must come before the value, which arrives synchronously on
        // subscribe.
        observer.c(io.reactivex.disposables.Disposables.a());
        observer.onSuccess(this.value);
    }
}
