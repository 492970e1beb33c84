/*
 * Builds the aqicn Retrofit service by handing an OkHttp client from its provider to the network
 * module's factory method.
 */
package remote;

import aqicnremote.RetrofitAqicnService;

import javax.inject.Provider;

import network.NetworkModule;

import okhttp3.OkHttpClient;

/** Dagger-style factory of the aqicn web API service. */
public final class AqicnServiceFactory implements Provider<RetrofitAqicnService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> client;

    public AqicnServiceFactory(NetworkModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public RetrofitAqicnService get() {
        // Asks the client provider anew on each call, so each get builds its service with whatever
        // client that provider returns at that moment.
        return module.provideRetrofitAqicnService(client.get());
    }
}
