package modules;

import javax.inject.Provider;

import network.NetworkModule;

/** Base of the factories of two bindings each: kind picks which of the two provide methods runs. */
public abstract class MergedFactory implements Provider<Object> {
    protected final NetworkModule module;
    protected final Provider<?> dependency;
    protected final int kind;

    protected MergedFactory(NetworkModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }
}
