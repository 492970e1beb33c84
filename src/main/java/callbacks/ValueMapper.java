package callbacks;

import io.reactivex.functions.Function;

/** RxJava 2's Function. */
public interface ValueMapper<T, R> extends Function<T, R> {
}
