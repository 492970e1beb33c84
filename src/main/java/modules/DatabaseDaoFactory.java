package modules;

import android.content.Context;

import javax.inject.Provider;

import network.NetworkModule;

import okhttp3.OkHttpClient;

/**
 * Dagger-style factory of two bindings: kind 0 the jalvalix web API service from the HTTP
 * client, kind 1 the opensensemap database from the Context.
 */
public final class DatabaseDaoFactory extends MergedFactory {
    public DatabaseDaoFactory(NetworkModule module, Provider<?> dependency, int kind) {
        super(module, dependency, kind);
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return module.provideJalvalixService((OkHttpClient) dependency.get());
        }
        return module.provideOpensensemapDatabase((Context) dependency.get());
    }
}
