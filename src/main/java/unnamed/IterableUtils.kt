package unnamed

/** An iterable's size when it is a collection, else [default]. */
object IterableUtils {
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
