package app.plantree.node

data class NodeMaterializationCursor(
    val id: Int = SINGLETON_ID,
    val sequence: Long,
) {
    companion object {
        /**
         * Default row key; callers that omit id all address this one row.
         */
        const val SINGLETON_ID: Int = 0
    }
}
