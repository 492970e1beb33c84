package reactive;

import io.reactivex.functions.BiConsumer;

/** RxJava 2's BiConsumer under the name the decompiled code uses. */
public interface PairConsumer<T1, T2> extends BiConsumer<T1, T2> {
}
