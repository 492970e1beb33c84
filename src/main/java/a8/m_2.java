package a8;

import c8.c_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** RxJava 2's Observer with short names; a is onError, b onComplete, c onSubscribe, d onNext. */
public interface m_2<T> extends Observer<T> {
    void a(Throwable e);

    void b();

    void c(c_2 d);

    void d(T t);

    @Override
    default void onError(Throwable e) {
        a(e);
    }

    @Override
    default void onComplete() {
        b();
    }

    @Override
    default void onSubscribe(Disposable d) {
        c(c_2.of(d));
    }

    @Override
    default void onNext(T t) {
        d(t);
    }
}
