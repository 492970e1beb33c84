package modules;

import android.content.Context;

import javax.inject.Provider;

import network.NetworkModule;

import okhttp3.OkHttpClient;

/**
 * Dagger-style factory merged by R8 from two: kind 0 the jalvalix web API service from the HTTP
 * client, kind 1 the opensensemap database from the Context.
 */
public final class DatabaseDaoFactory implements Provider<Object> {
    private final NetworkModule module;
    private final Provider<?> dependency;
    private final int kind;

    public DatabaseDaoFactory(NetworkModule module, Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return module.provideJalvalixService((OkHttpClient) dependency.get());
        }
        return module.provideOpensensemapDatabase((Context) dependency.get());
    }
}
