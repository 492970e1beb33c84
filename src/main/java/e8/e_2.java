package e8;

import io.reactivex.functions.BiFunction;

/** RxJava 2's BiFunction with a short name; a is apply. */
public interface e_2<T1, T2, R> extends BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2);

    @Override
    default R apply(T1 t1, T2 t2) {
        return a(t1, t2);
    }
}
