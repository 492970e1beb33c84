/*
 * Checks that ConscryptPlatform, given a socket from a Conscrypt-backed TLS context, sets the SNI
 * host name and the ALPN protocol list on it.
 */
package ssl

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class ConscryptPlatformTest {
    @Test
    fun configuresServerNameAndAlpnOnConscryptSockets() {
        assertTrue(ConscryptPlatform.isAvailable())
        val context = SSLContext.getInstance("TLS", Conscrypt.newProvider())
        // The null arguments make the context use the provider's default key managers, trust
        // managers and random source.
        context.init(null, null, null)
        val conscrypt = context.socketFactory.createSocket() as SSLSocket
        assertTrue(ConscryptPlatform.isSupported(conscrypt))
        ConscryptPlatform.configureTls(conscrypt, "example.org", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals("example.org", Conscrypt.getHostname(conscrypt))
        // HTTP/1.0 was passed but is left out of the ALPN list. The rest keep their given order,
        // h2 before http/1.1.
        assertArrayEquals(arrayOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(conscrypt))
        // No handshake has happened yet, so no protocol has been negotiated and the selected
        // protocol reads as null.
        assertNull(ConscryptPlatform.getSelectedProtocol(conscrypt))
    }
}
