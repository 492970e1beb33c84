package b1

/** kotlinx-coroutines' internal Symbol (a named marker value); [kind] is not read. */
class v_2(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
