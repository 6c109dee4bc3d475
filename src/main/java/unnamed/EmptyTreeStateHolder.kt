package unnamed

/** The state shown before the presenter has emitted one: no nodes. */
object EmptyTreeStateHolder {
    @JvmField
    val empty: TreeState = object : TreeState {
        override fun nodes(): List<Any?> = emptyList()

        override fun toString(): String = "Empty"
    }
}
