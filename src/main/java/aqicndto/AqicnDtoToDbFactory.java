package aqicndto;

import javax.inject.Provider;

/** Dagger-style factory of the aqicn response to row mapper. */
public final class AqicnDtoToDbFactory implements Provider<AqicnDtoToDbMapper> {
    @Override
    public AqicnDtoToDbMapper get() {
        return new AqicnDtoToDbMapper();
    }

    public static final class InstanceHolder {
        public static final AqicnDtoToDbFactory INSTANCE = new AqicnDtoToDbFactory();
    }
}
