package opensensemapdomain;

import javax.inject.Provider;

/** Dagger-style factory of the opensensemap stored rows to domain mapper. */
public final class OpensensemapDbToDomainFactory implements Provider<OpensensemapDbToDomainMapper> {
    @Override
    public OpensensemapDbToDomainMapper get() {
        return new OpensensemapDbToDomainMapper();
    }

    public static final class InstanceHolder {
        public static final OpensensemapDbToDomainFactory INSTANCE = new OpensensemapDbToDomainFactory();
    }
}
