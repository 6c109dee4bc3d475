package unnamed

/** mapOf(pairs): a map that keeps the pairs' order. */
object MapFactory {
    @JvmStatic
    fun mapOf(vararg pairs: TableSpec): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}
