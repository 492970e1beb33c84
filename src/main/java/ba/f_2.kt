package ba

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/** OkHttp's Platform under R8's name; its companion [c] with [c.a] = alpnProtocolNames. */
class f_2 {
    companion object c {
        fun a(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
    }
}
