/*
 * Adapts OkHttp's TLS setup to sockets from the Conscrypt provider, and each socket method first
 * checks that the socket is a Conscrypt one. configureTls turns on session tickets and sets the
 * hostname only when a server name is given, then always sets the ALPN list. getSelectedProtocol
 * reads the negotiated protocol back.
 */
package ssl

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

import okhttp3.internal.platform.Platform

import okhttp3.Protocol

/** Socket adapter for SSL sockets provided by Conscrypt. */
object ConscryptPlatform: SslPlatform {
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (!isSupported(socket)) {
            null
        } else Conscrypt.getApplicationProtocol(socket)
    }

    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    // Looked up once, on the first call.
    private val available by lazy { okhttp3.internal.platform.ConscryptPlatform.buildIfSupported() != null }

    /**
     * True only when OkHttp can build its own Conscrypt platform in this process.
     */
    override fun isAvailable(): Boolean {
        return available
    }

    override fun configureTls(socket: SSLSocket, serverName: String?, protocols: List<Protocol>) {
        if (!isSupported(socket)) {
            return
        }
        serverName?.let {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setHostname(socket, it)
        }
        val protocolNames = Platform.alpnProtocolNames(protocols)
        Conscrypt.setApplicationProtocols(socket, protocolNames.toTypedArray())
    }
}
