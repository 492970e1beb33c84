/*
 * Supplies the jalvalix rows-to-domain mapper through Provider, with one shared factory kept in a
 * holder class.
 */
package luftdatendomain;

import db.JalvalixDbToDomainMapper;

import javax.inject.Provider;

/** Dagger-style factory of the jalvalix rows-to-domain mapper. */
public final class JalvalixDbToDomainFactory implements Provider<JalvalixDbToDomainMapper> {
    @Override
    public JalvalixDbToDomainMapper get() {
        // Each call builds a new mapper, so callers never share one.
        return new JalvalixDbToDomainMapper();
    }

    public static final class InstanceHolder {
        public static final JalvalixDbToDomainFactory INSTANCE = new JalvalixDbToDomainFactory();
    }
}
