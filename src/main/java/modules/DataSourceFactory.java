package modules;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import network.NetworkModule;

/**
 * Dagger-style factory of two bindings: kind 1 the preferences from the Application, kind 0
 * the jalvalix database from the Context.
 */
public final class DataSourceFactory extends MergedFactory {
    public DataSourceFactory(NetworkModule module, Provider<?> dependency, int kind) {
        super(module, dependency, kind);
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return module.provideSharedPreferences((Application) dependency.get());
        }
        return module.provideJalvalixDatabase((Context) dependency.get());
    }
}
