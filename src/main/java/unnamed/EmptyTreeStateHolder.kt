package unnamed

/** The state shown before the presenter has emitted one: no title, no nodes. */
object EmptyTreeStateHolder {
    @JvmField
    val empty: TreeState = object : TreeState {
        override val title = PanelTitle(-16777216, "")

        override fun nodes(): List<Any?> = emptyList()

        override fun toString(): String = "Empty"
    }
}
