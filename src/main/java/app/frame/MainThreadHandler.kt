/*
 * Creates Looper-bound Handlers, preferring asynchronous ones whose messages are not held back by
 * synchronization barriers, and at load builds a dispatch context on an async handler for the main
 * looper.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // a failure to create the main dispatcher is swallowed
        val main = kotlin.runCatching {
            HandlerDispatchContext(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // On API 28 and up, the static Handler.createAsync is called through reflection. Below
        // that, the hidden (Looper, Callback, boolean) constructor is tried, and if it is absent
        // an ordinary Handler is returned.
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }
}
