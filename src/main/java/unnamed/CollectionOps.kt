package unnamed

/**
 * Collection helpers of the standard library.
 */
object CollectionOps {
    fun copyToList(items: Iterable<*>): List<Any?> = items.toList()

    fun single(items: List<*>): Any? = items.single()
}
