package modules;

import android.content.Context;

import javax.inject.Provider;

import network.NetworkModule;

import okhttp3.OkHttpClient;

/**
 * Dagger-style factory of two bindings: kind 0 the aqicn database from the Context, kind 1
 * the opensensemap web API service from the HTTP client.
 */
public final class ModuleFactory extends MergedFactory {
    public ModuleFactory(NetworkModule module, Provider<?> dependency, int kind) {
        super(module, dependency, kind);
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return module.provideAqicnDatabase((Context) dependency.get());
        }
        return module.provideOpensensemapService((OkHttpClient) dependency.get());
    }
}
