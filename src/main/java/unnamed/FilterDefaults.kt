package unnamed

/** Builds a list with the given block (Kotlin's buildList). */
object FilterDefaults {
    @JvmStatic
    fun build(block: (MutableList<Any?>) -> Unit): List<Any?> = buildList(block)
}
