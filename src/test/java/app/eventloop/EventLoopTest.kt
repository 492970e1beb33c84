/*
 * Checks an EventLoop subclass through its queue and use-count calls. Tasks enqueued through it
 * must run in FIFO order even when its ring buffer grows. The shutdown hook must fire once, when
 * the last use ends after a regular use was opened.
 */
package app.eventloop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class EventLoopTest {
    /**
     * Test loop that queues every dispatched block and counts onShutdown calls, so the use-count
     * test can assert them.
     */
    private class Loop : EventLoop() {
        var shutdowns = 0
        override fun dispatch(context: CoroutineContext, block: Runnable) = enqueue(block)
        override fun onShutdown() { shutdowns++ }
    }

    @Test
    fun ringBufferGrowsAndKeepsOrder() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        // wrap the ring first so growing has to unroll it
        repeat(10) { i -> loop.enqueue(Runnable { ran += i }) }
        repeat(10) { assertTrue(loop.processUnconfinedEvent()) }
        repeat(40) { i -> loop.enqueue(Runnable { ran += 10 + i }) }
        while (loop.processUnconfinedEvent()) Unit
        assertEquals((0 until 50).toList(), ran)
        assertFalse(loop.processUnconfinedEvent())
    }

    @Test
    fun shutsDownOnlyWhenTheLastUseEndsAfterARegularUse() {
        val loop = Loop()
        loop.incrementUseCount(unconfined = true)
        assertTrue(loop.isUnconfinedLoopActive)
        loop.decrementUseCount(unconfined = true)
        assertEquals(0, loop.shutdowns)
        loop.incrementUseCount(unconfined = false)
        loop.incrementUseCount(unconfined = true)
        // One regular use and one unconfined use are open here, and the expected count is 2^32 +
        // 1.
        assertEquals(4_294_967_297L, loop.timeCount)
        loop.decrementUseCount(unconfined = false)
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount(unconfined = true)
        assertFalse(loop.isUnconfinedLoopActive)
        assertEquals(1, loop.shutdowns)
    }
}
