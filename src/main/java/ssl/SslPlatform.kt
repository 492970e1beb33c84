package ssl

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** OkHttp's SocketAdapter: TLS set-up for the sockets of one provider. */
interface SslPlatform {
    /** True when the provider is on the class path and usable. */
    fun isAvailable(): Boolean

    /** True when [socket] comes from this provider. */
    fun isSupported(socket: SSLSocket): Boolean

    /** The protocol ALPN chose on [socket], if any. */
    fun getSelectedProtocol(socket: SSLSocket): String?

    /** Sets the server name and the ALPN [protocols] on [socket] before the handshake. */
    fun configureTls(socket: SSLSocket, serverName: String?, protocols: List<Protocol>)
}
