/*
 * Supplies the jalvalix response-to-row mapper through Provider, with one shared factory kept in a
 * holder class.
 */
package luftdatendto;

import dto.LuftdatenDtoToDbMapper;

import javax.inject.Provider;

/** Dagger-style factory of the jalvalix response-to-row mapper. */
public final class JalvalixDtoToDbFactory implements Provider<LuftdatenDtoToDbMapper> {
    @Override
    public LuftdatenDtoToDbMapper get() {
        // Each call builds a new mapper, so callers never share one.
        return new LuftdatenDtoToDbMapper();
    }

    public static final class InstanceHolder {
        public static final JalvalixDtoToDbFactory INSTANCE = new JalvalixDtoToDbFactory();
    }
}
