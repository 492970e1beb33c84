package u9

/** OkHttp's Protocol under R8's name. */
typealias x_2 = okhttp3.Protocol
