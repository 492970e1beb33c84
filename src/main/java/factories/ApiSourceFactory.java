/*
 * Dagger-style provider that builds a new PreferenceApiSource on each get call.
 */
package factories;

import android.content.Context;

import app.settings.PreferenceApiSource;

import javax.inject.Provider;

import source.ApiSource;

/** Dagger-style factory of the data-source setting (kind 1: the preference-backed source). */
public final class ApiSourceFactory implements Provider<ApiSource> {
    private final Provider<Context> contextProvider;

    public ApiSourceFactory(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ApiSource get() {
        // The Context is fetched from its provider on every call, never cached here.
        return new PreferenceApiSource(contextProvider.get());
    }
}
