package ba

import okhttp3.internal.platform.ConscryptPlatform

/** OkHttp's ConscryptPlatform companion under R8's name; [e] is isSupported. */
object b_2 {
    @JvmField
    val e: Boolean = ConscryptPlatform.buildIfSupported() != null
}
