/*
 * Drives SuspendRunner by hand with a completion Continuation that records every result it is
 * resumed with. Starting with a success must call the block with the receiver and a continuation,
 * and a plain return value must go straight to completion. A block that returns
 * COROUTINE_SUSPENDED delivers nothing until the continuation it was given is resumed. Starting
 * with a failure must skip the block and pass the failure on.
 */
package coroutine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendRunnerTest {
    private val results = mutableListOf<Result<Any?>>()
    private val completion = object : Continuation<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { results += result }
    }

    @Test
    fun runsTheBlockWithItsReceiverThenHandsBackItsResult() {
        SuspendRunner(completion, EmptyCoroutineContext, { r, _ -> "ran with $r" }, "x").resumeWith(Result.success(Unit))
        assertEquals(listOf(Result.success<Any?>("ran with x")), results)

        var suspended: Continuation<Any?>? = null
        val runner = SuspendRunner(completion, EmptyCoroutineContext, { _, c -> suspended = c; COROUTINE_SUSPENDED }, null)
        runner.resumeWith(Result.success(Unit))
        assertEquals(1, results.size)
        suspended!!.resumeWith(Result.success(42))
        assertEquals(Result.success<Any?>(42), results[1])
    }

    @Test
    fun aFailedStartSkipsTheBlock() {
        var ran = false
        SuspendRunner(completion, EmptyCoroutineContext, { _, _ -> ran = true }, null)
            .resumeWith(Result.failure(IllegalStateException("no")))
        assertEquals(false, ran)
        assertTrue(results.single().exceptionOrNull() is IllegalStateException)
    }
}
