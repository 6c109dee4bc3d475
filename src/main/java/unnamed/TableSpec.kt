package unnamed

/** A key and its value, as mapOf takes them (Kotlin's Pair). */
class TableSpec(@JvmField val first: Any?, @JvmField val second: Any?)
