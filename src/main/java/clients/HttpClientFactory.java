package clients;

import javax.inject.Provider;

import network.NetworkModule;

import okhttp3.OkHttpClient;

/** Dagger-style factory of the app's HTTP client (kind is not read). */
public final class HttpClientFactory implements Provider<OkHttpClient> {
    private final NetworkModule module;

    public HttpClientFactory(NetworkModule module, int kind) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return module.provideOkHttpClient();
    }
}
