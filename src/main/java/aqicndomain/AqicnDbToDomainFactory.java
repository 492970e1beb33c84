package aqicndomain;

import javax.inject.Provider;

/** Dagger-style factory of the aqicn stored rows to domain mapper. */
public final class AqicnDbToDomainFactory implements Provider<AqicnDbToDomainMapper> {
    @Override
    public AqicnDbToDomainMapper get() {
        return new AqicnDbToDomainMapper();
    }

    public static final class InstanceHolder {
        public static final AqicnDbToDomainFactory INSTANCE = new AqicnDbToDomainFactory();
    }
}
