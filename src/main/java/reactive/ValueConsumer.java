package reactive;

import io.reactivex.functions.Consumer;

/** RxJava 2's Consumer under the name the decompiled code uses. */
public interface ValueConsumer<T> extends Consumer<T> {
}
