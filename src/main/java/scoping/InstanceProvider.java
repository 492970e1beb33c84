/*
 * Answers every get with the value passed to its constructor and never builds another.
 */
package scoping;

import javax.inject.Provider;

/** Dagger's InstanceFactory: hands out one given instance. */
public final class InstanceProvider<T> implements Provider<T> {
    /**
     * Holds null, so its get returns null.
     */
    public static final InstanceProvider<Object> EMPTY = new InstanceProvider<>(null);

    private final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
