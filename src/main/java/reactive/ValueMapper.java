package reactive;

import io.reactivex.functions.Function;

/** RxJava 2's Function under the name the decompiled code uses. */
public interface ValueMapper<T, R> extends Function<T, R> {
}
