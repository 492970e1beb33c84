package e8;

import io.reactivex.functions.Consumer;

/** RxJava 2's Consumer with a short name; d is accept. */
public interface c_2<T> extends Consumer<T> {
    void d(T t);

    @Override
    default void accept(T t) {
        d(t);
    }
}
