package core;

import app.result.DefaultErrorMapper;
import app.result.ErrorMapper;

import javax.inject.Provider;

/** Dagger-style factory of the app's ErrorMapper; one stateless instance serves every caller. */
public final class ErrorMapperFactory implements Provider<ErrorMapper> {
    @Override
    public ErrorMapper get() {
        return new DefaultErrorMapper();
    }

    public static final class InstanceHolder {
        public static final ErrorMapperFactory INSTANCE = new ErrorMapperFactory();
    }
}
