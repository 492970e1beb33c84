package e8;

import io.reactivex.functions.BiConsumer;

/** RxJava 2's BiConsumer with a short name; a is accept. */
public interface b_2<T1, T2> extends BiConsumer<T1, T2> {
    void a(T1 t1, T2 t2);

    @Override
    default void accept(T1 t1, T2 t2) {
        a(t1, t2);
    }
}
