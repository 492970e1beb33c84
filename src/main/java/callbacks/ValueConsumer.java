package callbacks;

import io.reactivex.functions.Consumer;

/** RxJava 2's Consumer. */
public interface ValueConsumer<T> extends Consumer<T> {
}
