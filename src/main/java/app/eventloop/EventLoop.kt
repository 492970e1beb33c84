/*
 * Counts the users of an event loop and runs tasks from a growable ring buffer that the loop owns.
 * Unconfined uses are counted in the upper 32 bits of timeCount and other uses in the lower bits,
 * so a single Long tracks both kinds. Once a non-unconfined use has been counted, onShutdown runs
 * when the count falls to zero. enqueue appends at the tail, and processUnconfinedEvent takes one
 * task from the head and runs it.
 */
package app.eventloop

import app.context.a_2

abstract class EventLoop : EventLoopBase() {
    @JvmField
    var isUnconfinedQueueEmpty = false

    @JvmField
    var timeCount = 0L

    open fun onShutdown() {}

    /**
     * For example, one unconfined use and two other uses give 4_294_967_296 + 2, and
     * isUnconfinedLoopActive stays true while at least one unconfined use remains.
     */
    fun delta(unconfined: Boolean): Long = if (unconfined) 4_294_967_296L /* 1 << 32 */ else 1L

    fun incrementUseCount(unconfined: Boolean) {
        timeCount += delta(unconfined)
        if (!unconfined) isUnconfinedQueueEmpty = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        timeCount -= delta(unconfined)
        if (timeCount > 0) return
        if (isUnconfinedQueueEmpty) onShutdown()
    }

    val isUnconfinedLoopActive: Boolean get() = timeCount >= delta(true)

    @JvmField
    var queue: a_2<DefaultDispatchExecutor<*>>? = null

    fun processUnconfinedEvent(): Boolean {
        val queue = queue ?: return false
        var nextEvent: DefaultDispatchExecutor<*>? = null
        // take the element at the head of the ring buffer, if any
        val head = queue.b
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            // The and-mask wraps the index only while the array length is a power of two, and
            // doubling keeps it one.
            queue.b = (head + 1) and (elements.size - 1)
            nextEvent = element as DefaultDispatchExecutor<*>
        }
        if (nextEvent == null) {
            return false
        }
        nextEvent.run()
        return true
    }

    fun enqueue(task: DefaultDispatchExecutor<*>) {
        var queue = queue
        if (queue == null) {
            queue = a_2()
            this.queue = queue
        }
        // store at the tail of the ring buffer and advance it
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        queue.c = (tail + 1) and (elements.size - 1)
        // If the tail meets the head after a write, the array is full. With length 4 and head 2,
        // slots 2..3 move to 0..1 and slots 0..1 move to 2..3, after which the head is 0 and the
        // tail is 4.
        if (queue.c == queue.b) {
            // full: double the array and lay the ring out from the head
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = queue.b)
            queue.a.copyInto(grown, queue.a.size - queue.b, 0, queue.b)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }
}
