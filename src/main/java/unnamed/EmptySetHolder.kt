package unnamed

/** The shared empty set. */
object EmptySetHolder {
    @JvmField
    val INSTANCE: Set<Any?> = emptySet()
}
