package unnamed

/** Copies of lists that later changes to the source do not reach. */
object ListSnapshots {
    @JvmStatic
    fun <T> snapshotOf(items: List<T>): List<T> = items.toList()
}
