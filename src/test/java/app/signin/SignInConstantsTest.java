/*
 * Checks that SignInConstants.CLIENT_BUILDER keeps the given options instance and falls back to
 * DefaultSignInOptions.DEFAULT for null. A new DefaultSignInOptions must equal DEFAULT, with the
 * same hash code, but not an unrelated object.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SignInConstantsTest {
    @Test
    public void builderMakesClientsWithTheGivenOrDefaultOptions() {
        DefaultSignInOptions options = new DefaultSignInOptions();
        assertSame(options, SignInConstants.CLIENT_BUILDER.buildClient(null, null, options).options);
        assertSame(DefaultSignInOptions.DEFAULT, SignInConstants.CLIENT_BUILDER.buildClient(null, null, null).options);
    }

    @Test
    public void allOptionsAreEqual() {
        assertEquals(DefaultSignInOptions.DEFAULT, new DefaultSignInOptions());
        assertEquals(DefaultSignInOptions.DEFAULT.hashCode(), new DefaultSignInOptions().hashCode());
        assertNotEquals(DefaultSignInOptions.DEFAULT, "options");
    }
}
