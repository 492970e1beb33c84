package app.frame

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx-coroutines-android's internal HandlerContext: dispatches onto [handler]'s thread. The
 * name and the invoke-immediately flag are taken as MainThreadHandler passes them; nothing reads them.
 */
class HandlerDispatchContext(
    private val handler: Handler,
    @Suppress("UNUSED_PARAMETER") name: String?,
    @Suppress("UNUSED_PARAMETER") invokeImmediately: Boolean
) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
