package app.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * kotlinx-coroutines' internal ThreadState: the context [a], the old values [b] and their
 * elements [c] at the same indices, [d] the next free index.
 */
class q_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField
    val b = arrayOfNulls<Any?>(n)

    @JvmField
    val c = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var d = 0
}
