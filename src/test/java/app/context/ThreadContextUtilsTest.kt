/*
 * Checks that preparing a context's thread elements runs each update, and that restoring hands
 * each element back its own saved state in reverse order. Tag logs every call and returns "old"
 * plus its name as its saved state.
 */
package app.context

import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ThreadContextUtilsTest {
    private val log = mutableListOf<String>()

    private inner class Tag(val name: String, override val key: CoroutineContext.Key<Tag>) : ThreadContextElement<String> {
        override fun updateThreadContext(context: CoroutineContext): String {
            log += "update $name"
            return "old $name"
        }

        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "restore $name to $oldState"
        }
    }

    /**
     * Three distinct keys keep all three tags in the combined context; a shared key would make +
     * replace the earlier tag.
     */
    private object KeyA : CoroutineContext.Key<Tag>
    private object KeyB : CoroutineContext.Key<Tag>
    private object KeyC : CoroutineContext.Key<Tag>

    @Test
    fun restoreUndoesUpdateInReverseOrder() {
        val context = Tag("a", KeyA) + Tag("b", KeyB) + Tag("c", KeyC)
        val state = prepareThreadContext(context, null)
        restoreThreadContext(context, state)
        assertEquals(
            listOf("update a", "update b", "update c", "restore c to old c", "restore b to old b", "restore a to old a"),
            log
        )
    }

    @Test
    fun oneElementKeepsItsOwnStateAndNoneIsANoOp() {
        val context = Tag("a", KeyA)
        val state = prepareThreadContext(context, null)
        // With a single element, the prepared state is that element's own value.
        assertEquals("old a", state)
        restoreThreadContext(context, state)
        assertEquals(listOf("update a", "restore a to old a"), log)
        // An empty context yields the NO_THREAD_ELEMENTS marker, and restoring it calls nothing,
        // so log stays at two entries.
        assertSame(NO_THREAD_ELEMENTS, prepareThreadContext(EmptyCoroutineContext, null))
        restoreThreadContext(EmptyCoroutineContext, NO_THREAD_ELEMENTS)
        assertEquals(2, log.size)
    }
}
