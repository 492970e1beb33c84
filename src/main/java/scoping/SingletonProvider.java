package scoping;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger's DoubleCheck: a provider that creates its instance once, on the first get(), and hands
 * the same instance out after that.
 */
public final class SingletonProvider<T> implements Provider<T> {
    /** DoubleCheck's marker of a not yet created instance. */
    public static final Object UNINITIALIZED = new Object();

    private final Provider<T> doubleCheck;

    public SingletonProvider(Provider<T> provider) {
        this.doubleCheck = DoubleCheck.provider(provider);
    }

    @Override
    public T get() {
        return doubleCheck.get();
    }

    /** The provider itself if it already creates once, else a SingletonProvider around it. */
    @SuppressWarnings("unchecked")
    public static <T> Provider<T> wrap(Provider<? extends T> provider) {
        return provider instanceof SingletonProvider ? (Provider<T>) provider : new SingletonProvider<>((Provider<T>) provider);
    }
}
