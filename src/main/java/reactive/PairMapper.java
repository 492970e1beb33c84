package reactive;

import io.reactivex.functions.BiFunction;

/** RxJava 2's BiFunction under the name the decompiled code uses. */
public interface PairMapper<T1, T2, R> extends BiFunction<T1, T2, R> {
}
