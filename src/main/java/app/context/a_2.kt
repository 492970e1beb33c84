package app.context

/**
 * kotlinx-coroutines' internal ArrayQueue: a ring buffer of elements [a] (length a power of two),
 * head [b] and tail [c]; EventLoop reads and grows it.
 */
class a_2<T : Any> {
    @JvmField
    var a = arrayOfNulls<Any>(16)

    @JvmField
    var b = 0

    @JvmField
    var c = 0
}
