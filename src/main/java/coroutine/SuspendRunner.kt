/*
 * Runs a suspending block as a hand-written state machine on the internal ContinuationImpl class,
 * which is why visibility checks are suppressed. label counts resumptions: 0 starts the block, 1
 * returns its result, and any later call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs [block] with [receiver] on the first resumption and hands back
 * the block's result on the second one.
 */
class SuspendRunner(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, context) {
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failure passed in before the block runs is rethrown instead of starting it.
                result.getOrThrow()
                return block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
