package c8;

import io.reactivex.disposables.Disposable;

/** RxJava 2's Disposable with a short name; f is dispose. */
public interface c_2 extends Disposable {
    void f();

    @Override
    default void dispose() {
        f();
    }

    /** The given Disposable under this name (itself when it already is one). */
    static c_2 of(Disposable d) {
        if (d == null || d instanceof c_2) {
            return (c_2) d;
        }
        return new c_2() {
            @Override
            public void f() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
