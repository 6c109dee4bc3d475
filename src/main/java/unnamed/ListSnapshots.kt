package unnamed

/** Read-only copies of lists. */
object ListSnapshots {
    @Suppress("UNCHECKED_CAST")
    fun <T> snapshotOf(items: List<T>): List<T> = ImmutableItemList(ArrayList(items)) as List<T>
}
