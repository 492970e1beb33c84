package opensensemapdto;

import javax.inject.Provider;

/** Dagger-style factory of the opensensemap response to row mapper. */
public final class OpensensemapDtoToDbFactory implements Provider<OpensensemapDtoToDbMapper> {
    @Override
    public OpensensemapDtoToDbMapper get() {
        return new OpensensemapDtoToDbMapper();
    }

    public static final class InstanceHolder {
        public static final OpensensemapDtoToDbFactory INSTANCE = new OpensensemapDtoToDbFactory();
    }
}
