package app.context

import b1.v_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import app.context.q_2

@JvmField
val NO_THREAD_ELEMENTS = v_2("NO_THREAD_ELEMENTS", 9)

fun prepareThreadContext(
    context: CoroutineContext,
    oldState: Any?
): Any? {
    // A state passed back in skips the count. The fold result is never null because the initial
    // value is 0.
    val finder = oldState ?: context.fold(0, ThreadElementCounter)!!
    // The result is 0 for no elements, the element itself for exactly one, or the count for
    // several.
    return when (finder) {
        0 -> NO_THREAD_ELEMENTS // no ThreadContextElement in the context
        is Int -> context.fold(q_2(context, finder), ThreadStateCollector)
        else -> (finder as ThreadContextElement<*>).updateThreadContext(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Nothing was updated, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is q_2) {
        // Restores in reverse order of the updates, so the first element updated is restored last.
        for (i in oldState.c.indices.reversed()) {
            oldState.c[i]!!.restoreThreadContext(context, oldState.b[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, ThreadElementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Counts the [ThreadContextElement] instances in the coroutine context:
 * 0 if there is none, the element itself if there is exactly one, else their number.
 */
private val ThreadElementCounter = { countThreadLocalElements: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // The accumulator is Int 0 before the first match and the element after it. Example: the
        // 2nd match gives 1 + 1 = 2 and the 3rd gives 3.
        val elementVar = countThreadLocalElements as? Int ?: 1
        if (elementVar == 0) element else elementVar + 1
    } else countThreadLocalElements
}

/**
 * Find [ThreadContextElement] instance in the coroutine context.
 */
private val ThreadElementFinder = { uiElement: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    if (uiElement != null) uiElement
    else if (element is ThreadContextElement<*>) element
    else null
}

/**
 * Collect [ThreadContextElement] instances and their state into the thread state.
 */
private val ThreadStateCollector = { state: q_2, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.a)
        // d is the next free slot. Each old value is stored at the same index as its element.
        state.b[state.d] = oldValue
        @Suppress("UNCHECKED_CAST")
        state.c[state.d++] = element as ThreadContextElement<Any?>
    }
    state
}
